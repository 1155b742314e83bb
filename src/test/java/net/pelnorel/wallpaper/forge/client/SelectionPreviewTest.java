/*
 * Checks the selection outline drawn in the after-translucent stage. A selection at (5,10,2) on
 * EAST, with the crosshair on (9,12,7) EAST, gives one line box covering both. A different
 * crosshair face, or a cleared selection, gives none. preview aims the crosshair through the
 * client's hit result, clears the recorded boxes and renders that one stage.
 */
package net.pelnorel.wallpaper.forge.client;

import static net.pelnorel.wallpaper.forge.WallpaperExample.render;
import static net.pelnorel.wallpaper.forge.WallpaperExample.send;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.pelnorel.wallpaper.forge.WallpaperExample;
import net.pelnorel.wallpaper.forge.core.network.ModMessages;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLevelStageEvent.Stage;

class SelectionPreviewTest {
    private static List<AABB> preview(Direction crosshairFace) {
        // Only the block and face change between calls; the hit position equals the block.
        Minecraft.m_91087_().f_91077_ = new BlockHitResult(new Vec3(9, 12, 7), crosshairFace, new BlockPos(9, 12, 7), false);
        // lineBoxes is static, so it is cleared first to hold only this render's boxes.
        LevelRenderer.lineBoxes.clear();
        render(Stage.AFTER_TRANSLUCENT_BLOCKS, new Vec3(0, 0, 0));
        return LevelRenderer.lineBoxes;
    }

    @Test
    void outlinesTheBoxOnTheFirstCornersPlaneWhileTheCrosshairIsOnTheSelectedFace() {
        WallpaperExample.joinLevel();
        send(new ModMessages.SelectionSyncPacket(false, new BlockPos(5, 10, 2), Direction.EAST));

        List<AABB> boxes = preview(Direction.EAST);
        assertEquals(1, boxes.size());
        AABB box = boxes.get(0);
        // EAST fixes x to the first corner's block, 5 to 6, though the crosshair is at x 9. y
        // spans 10 to 12+1 and z spans 2 to 7+1, and each side is pushed out by 0.002.
        assertArrayEquals(new double[] { 4.998, 9.998, 1.998, 6.002, 13.002, 8.002 },
                new double[] { box.f_82288_, box.f_82289_, box.f_82290_, box.f_82291_, box.f_82292_, box.f_82293_ },
                1e-9);

        // The crosshair face UP differs from the selected EAST, so no outline is drawn.
        assertEquals(List.of(), preview(Direction.UP));

        // A clearing packet built with null position and face still encodes, and it drops the
        // selection.
        send(new ModMessages.SelectionSyncPacket(true, null, null));
        assertEquals(List.of(), preview(Direction.EAST));
    }
}
