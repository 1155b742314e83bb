/*
 * Tests client wallpaper drawing against recording renderers. Stored faces near the camera are
 * queued, only in the after-block-entities stage, into the sheet type picked from each state's
 * chunk layer. They are posed relative to the camera, and each type is flushed once. A
 * single-block update shows on the next frame. The file also checks the wallpaper block's layer
 * after client setup, and that WallpaperNeighborView swaps in wallpapers only for same-face
 * positions on the anchor's plane.
 */
package net.pelnorel.wallpaper.forge.client;

import static net.pelnorel.wallpaper.forge.WallpaperExample.block;
import static net.pelnorel.wallpaper.forge.WallpaperExample.render;
import static net.pelnorel.wallpaper.forge.WallpaperExample.send;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.pelnorel.wallpaper.core.block.ModBlocks;
import net.pelnorel.wallpaper.forge.WallpaperExample;
import net.pelnorel.wallpaper.forge.core.network.ModMessages;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLevelStageEvent.Stage;

class WallpaperDrawingTest {
    private final MultiBufferSource.BufferSource buffers = Minecraft.m_91087_().m_91269_().m_110104_();
    /**
     * An x of 0.5 makes the camera offset visible in every pose: a face at block x 1 is posed at
     * 0.5.
     */
    private final Vec3 camera = new Vec3(0.5, 0, 0);

    @BeforeEach
    void joinLevel() {
        WallpaperExample.joinLevel();
    }

    @Test
    void drawsEachNearStoredFaceInItsWallpaperRenderType() {
        BlockState stone = block(null);
        BlockPos pos = new BlockPos(1, 0, 2);
        // (100,0,0) is far past the default render distance of 64, and the expected map shows it
        // is never drawn.
        send(new ModMessages.SyncWorldS2CPacket(Map.of(
                pos, Map.of(Direction.NORTH, block(RenderType.m_110463_())),
                new BlockPos(3, 1, 0), Map.of(Direction.UP, stone),
                new BlockPos(-2, 2, 2), Map.of(Direction.EAST, block(RenderType.m_110466_())),
                new BlockPos(100, 0, 0), Map.of(Direction.WEST, stone)), true, true));

        render(Stage.AFTER_TRANSLUCENT_BLOCKS, camera);
        // The after-translucent stage queues no wallpaper quads.
        assertEquals(Map.of(), buffers.received);

        render(Stage.AFTER_BLOCK_ENTITIES, camera);
        // Glass (cutout) goes to m_110790_, unset stone falls back to solid and m_110789_, and ice
        // (translucent) goes to m_110792_. Each pose is the block position minus the camera's 0.5
        // on x.
        assertEquals(Map.of(
                Sheets.m_110790_(), List.of("NORTH at Pose[x=0.5, y=0.0, z=2.0]"),
                Sheets.m_110789_(), List.of("UP at Pose[x=2.5, y=1.0, z=0.0]"),
                Sheets.m_110792_(), List.of("EAST at Pose[x=-2.5, y=2.0, z=2.0]")), buffers.received);
        // One quad per type was flushed, so every batch the renderer filled was ended.
        assertEquals(Map.of(Sheets.m_110790_(), 1, Sheets.m_110789_(), 1, Sheets.m_110792_(), 1), buffers.drawn);

        // A single-block update shows on the next frame, though the camera has not moved.
        send(new ModMessages.SyncBlockS2CPacket(pos, Map.of()));
        // Only received is cleared, since only its keys are compared next.
        buffers.received.clear();
        render(Stage.AFTER_BLOCK_ENTITIES, camera);
        // The NORTH glass face at pos is gone, leaving only the stone and ice types.
        assertEquals(Set.of(Sheets.m_110789_(), Sheets.m_110792_()), buffers.received.keySet());
    }

    @Test
    void clientSetupPutsTheWallpaperBlockInTheCutoutLayer() {
        // The block is registered and its layer set by now, because joinLevel constructs the mod
        // and posts client setup.
        assertSame(RenderType.m_110463_(), ItemBlockRenderTypes.m_109282_(ModBlocks.WALLPAPER_BLOCK.get().m_49966_()));
    }

    @Test
    void neighborViewReadsSameFaceWallpapersOnTheAnchorPlaneOnly() {
        // A separate level, not the client's, so only the view's own map and these states matter.
        ClientLevel level = new ClientLevel();
        BlockState world = block(null);
        BlockState paper = block(null);
        BlockPos onPlane = new BlockPos(5, 70, -3);
        BlockPos offPlane = new BlockPos(5, 70, -4);
        BlockPos otherFace = new BlockPos(6, 70, -3);
        for (BlockPos pos : List.of(onPlane, offPlane, otherFace)) {
            level.m_46597_(pos, world);
        }
        // The anchor face is NORTH at (4,70,-3), so its plane is z = -3.
        WallpaperNeighborView view = new WallpaperNeighborView(level, Map.of(
                onPlane, Map.of(Direction.NORTH, paper),
                offPlane, Map.of(Direction.NORTH, paper),
                otherFace, Map.of(Direction.SOUTH, paper)), Direction.NORTH, new BlockPos(4, 70, -3));

        // Same plane and NORTH face: the wallpaper state replaces the world state.
        assertSame(paper, view.m_8055_(onPlane));
        // z -4 is off the plane, so the world state shows through despite the NORTH wallpaper.
        assertSame(world, view.m_8055_(offPlane));
        // This position is on the plane but papered on SOUTH, so the world state is returned.
        assertSame(world, view.m_8055_(otherFace));
    }
}
