package net.pelnorel.wallpaper.forge.core.data;

import java.util.Map;
import java.util.WeakHashMap;

import net.pelnorel.wallpaper.core.data.WallpaperData;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The wallpaper data the client has received, per client level.
 */
public final class ForgeWallpaperData {
    /**
     * Weak keys let a level's data go once the game drops the level.
     */
    private static final Map<Level, WallpaperData> CLIENT_DATA = new WeakHashMap<>();

    private ForgeWallpaperData() {
    }

    public static WallpaperData getData(Level level) {
        return CLIENT_DATA.computeIfAbsent(level, l -> new WallpaperData());
    }

    /**
     * A reset batch replaces the level's data; any other batch adds its positions.
     */
    public static void applyClientBatch(Map<BlockPos, Map<Direction, BlockState>> batch, boolean reset, Level level) {
        WallpaperData data = getData(level);
        if (reset) {
            // Reset clears before adding, so a reset batch is the level's complete data.
            data.storage.clear();
        }
        // A position's whole face map is replaced, not merged with faces already stored.
        data.storage.putAll(batch);
        // Runs even for an empty batch, so caches still rebuild.
        data.markChanged();
    }

    /**
     * Replaces one position's faces; an empty map removes the position.
     */
    public static void updateClientBlock(BlockPos pos, Map<Direction, BlockState> faces, Level level) {
        WallpaperData data = getData(level);
        if (faces.isEmpty()) {
            data.storage.remove(pos);
        } else {
            // The given map is stored itself, so the caller must not change it afterwards.
            data.storage.put(pos, faces);
        }
        data.markChanged();
    }

    public static void clearClientCache() {
        CLIENT_DATA.clear();
    }
}
