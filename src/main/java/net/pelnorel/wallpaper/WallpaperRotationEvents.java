/*
 * Registers a block-attack callback that rotates the wallpaper stored on the struck face of a
 * block. The lambda runs a chain of early returns: scraper item held, the method_18276 check, the
 * field_9236 flag, a non-class_3222 player, a missing component, or no entry for that position and
 * face. Only after all of these does it hand off to WallpaperRotationHandler.tryRotate. An
 * anonymous adapter gives the handler reads, writes and syncs on the same WALLPAPER_DATA storage,
 * a map keyed by position and then by face.
 */
package net.pelnorel.wallpaper;

import java.util.Optional;

import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.pelnorel.wallpaper.core.ModItems;
import net.pelnorel.wallpaper.core.block.ModBlocks;
import net.pelnorel.wallpaper.core.data.WallpaperData;
import net.pelnorel.wallpaper.core.util.WallpaperRotationHandler;
import net.pelnorel.wallpaper.fabric.core.data.ModComponents;
import net.pelnorel.wallpaper.fabric.core.data.WallpaperComponent;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

public class WallpaperRotationEvents {

    public static void register() {
        AttackBlockCallback.EVENT.register((player, level, hand, pos, direction) -> {
            // Don't interfere with the wallpaper scraper
            class_1799 stack = player.method_5998(hand);
            if (stack.method_7909() == ModItems.WALLPAPER_SCRAPER.get()) {
                return class_1269.field_5811;
            }
            if (!player.method_18276()) {
                return class_1269.field_5811;
            }
            if (level.field_9236) {
                return class_1269.field_5811;
            }

            // The pattern binding supplies the class_3222 player that tryRotate requires.
            if (!(player instanceof class_3222 serverPlayer)) {
                return class_1269.field_5811;
            }

            Optional<WallpaperComponent> componentOpt = ModComponents.WALLPAPER_DATA.maybeGet(level);
            if (componentOpt.isEmpty()) {
                return class_1269.field_5811;
            }
            WallpaperData data = componentOpt.get().data;
            // Storage is nested, so both the position map and its face entry must exist; this also
            // guarantees that setWallpaper's direct get(pos) finds a map.
            if (!data.storage.containsKey(pos) || !data.storage.get(pos).containsKey(direction)) {
                return class_1269.field_5811;
            }

            // Use the platform-specific data access
            WallpaperRotationHandler.WallpaperDataAccess dataAccess = getWallpaperDataAccess();

            boolean rotated = WallpaperRotationHandler.tryRotate(level, pos, direction, serverPlayer, dataAccess);
            // Only a successful rotation yields field_5812; every other path returns field_5811.
            return rotated ? class_1269.field_5812 : class_1269.field_5811;
        });
    }

    /**
     * Builds a new stateless adapter on each attack; all data lives in the level's component.
     */
    private static WallpaperRotationHandler.WallpaperDataAccess getWallpaperDataAccess() {
        return new WallpaperRotationHandler.WallpaperDataAccess() {
            @Override
            public class_2680 getWallpaper(class_1937 level, class_2338 pos, class_2350 face) {
                // Yields null if the component, the position map or the face entry is absent.
                return ModComponents.WALLPAPER_DATA.maybeGet(level)
                        .map(c -> c.data.storage.get(pos))
                        .map(m -> m.get(face))
                        .orElse(null);
            }

            @Override
            public void setWallpaper(class_1937 level, class_2338 pos, class_2350 face, class_2680 state) {
                // Does nothing without a component and expects a map to already exist for pos.
                ModComponents.WALLPAPER_DATA.maybeGet(level).ifPresent(c -> c.data.storage.get(pos).put(face, state));
            }

            @Override
            public void sync(class_1937 level, class_2338 pos) {
                // The pos argument is ignored; the whole component for the level is synced.
                ModComponents.WALLPAPER_DATA.sync(level);
            }

            @Override
            public class_2680 getDefaultWallpaper() {
                return ModBlocks.WALLPAPER_BLOCK.get().method_9564();
            }
        };
    }
}
