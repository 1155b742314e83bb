package net.pelnorel.wallpaper.core.data;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The wallpapers of one level: per position, the stored state of each papered face.
 */
public class WallpaperData {
    public final Map<BlockPos, Map<Direction, BlockState>> storage = new HashMap<>();
    private int version;

    /**
     * Grows on every change of storage, so caches built from it can tell they are stale.
     */
    public int version() {
        return version;
    }

    /**
     * Call this after every edit of storage, or caches that compare version keep showing the old
     * wallpapers.
     */
    public void markChanged() {
        version++;
    }
}
