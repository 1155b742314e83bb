/*
 * Draws a light-blue outline of the wallpaper area between the first corner stored in
 * SelectionPreviewManager and the block the player is looking at. Each frame, after translucent
 * blocks, it checks that a selection exists, that the crosshair is on a block, and that the hit
 * face equals the selected face. calculatePreviewBox then flattens the two corners into a
 * one-block-thick slab on the first corner's plane. The slab is drawn in camera-relative
 * coordinates and flushed at once.
 */
package net.pelnorel.wallpaper.forge.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.pelnorel.wallpaper.core.util.SelectionPreviewManager;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Renders an outline preview of the selected wallpaper area.
 */
@Mod.EventBusSubscriber(modid = "wallpaper", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class SelectionRenderer {

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        // The handler is called for every render stage, so drawing only at this stage keeps it to
        // one outline per frame.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) {
            return;
        }

        if (!SelectionPreviewManager.hasSelection()) {
            return;
        }

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null) {
            return;
        }

        HitResult hitResult = mc.f_91077_;
        // Looking at air or at an entity gives no second corner, so nothing is drawn.
        if (hitResult == null || hitResult.m_6662_() != HitResult.Type.BLOCK) {
            return;
        }

        BlockHitResult blockHit = (BlockHitResult) hitResult;
        BlockPos secondCorner = blockHit.m_82425_();
        Direction hitFace = blockHit.m_82434_();

        // Face must match the selected face
        if (hitFace != SelectionPreviewManager.getSelectedFace()) {
            return;
        }

        // The stored face is passed here, and it equals hitFace because of the check above.
        AABB previewBox = calculatePreviewBox(SelectionPreviewManager.getFirstCorner(), secondCorner,
                SelectionPreviewManager.getSelectedFace());

        // Null only comes from the default branch of calculatePreviewBox, reached for an axis
        // other than X, Y or Z.
        if (previewBox == null) {
            return;
        }

        PoseStack poseStack = event.getPoseStack();
        MultiBufferSource.BufferSource bufferSource = mc.m_91269_().m_110104_();
        Vec3 camPos = event.getCamera().m_90583_();

        // The pose is pushed and then shifted by minus the camera position so the world-space box
        // lands in camera space; the pop after drawing leaves the caller's pose unchanged.
        poseStack.m_85836_();
        poseStack.m_85837_(-camPos.f_82479_, -camPos.f_82480_, -camPos.f_82481_);

        // The colour arguments below are RGBA floats in 0..1, so the outline is light blue at 80%
        // opacity.
        VertexConsumer lineConsumer = bufferSource.m_6299_(RenderType.m_110504_());
        
        // Render the box outline in light blue
        LevelRenderer.m_109646_(poseStack, lineConsumer, previewBox, 0.3f, 0.8f, 1.0f, 0.8f);

        poseStack.m_85849_();
        
        // Ending the batch here submits the outline at this stage instead of leaving it in the
        // shared buffer.
        bufferSource.m_109911_(); 
    }

    /**
     * Along the face's axis the box is one block thick at the first corner's coordinate, and the
     * second corner's coordinate on that axis is ignored. On the other two axes it spans both
     * corners, with each max plus one to cover the whole block. Example: face on X, pos1=(5,10,2)
     * and pos2=(9,12,0) give x 5..6, y 10..13 and z 0..3 before padding.
     */
    private static AABB calculatePreviewBox(BlockPos pos1, BlockPos pos2, Direction face) {
        double minX, minY, minZ, maxX, maxY, maxZ;

        // The bounding box "lives" on the plane defined by the first corner and the face
        switch (face.m_122434_()) {
            case X:
                minX = pos1.m_123341_();
                maxX = pos1.m_123341_() + 1;
                minY = Math.min(pos1.m_123342_(), pos2.m_123342_());
                maxY = Math.max(pos1.m_123342_(), pos2.m_123342_()) + 1;
                minZ = Math.min(pos1.m_123343_(), pos2.m_123343_());
                maxZ = Math.max(pos1.m_123343_(), pos2.m_123343_()) + 1;
                break;
            case Y:
                minX = Math.min(pos1.m_123341_(), pos2.m_123341_());
                maxX = Math.max(pos1.m_123341_(), pos2.m_123341_()) + 1;
                minY = pos1.m_123342_();
                maxY = pos1.m_123342_() + 1;
                minZ = Math.min(pos1.m_123343_(), pos2.m_123343_());
                maxZ = Math.max(pos1.m_123343_(), pos2.m_123343_()) + 1;
                break;
            case Z:
                minX = Math.min(pos1.m_123341_(), pos2.m_123341_());
                maxX = Math.max(pos1.m_123341_(), pos2.m_123341_()) + 1;
                minY = Math.min(pos1.m_123342_(), pos2.m_123342_());
                maxY = Math.max(pos1.m_123342_(), pos2.m_123342_()) + 1;
                minZ = pos1.m_123343_();
                maxZ = pos1.m_123343_() + 1;
                break;
            default:
                return null;
        }
        
        // Slightly offset to prevent z-fighting
        double offset = 0.002;
        // Padding every side by 0.002 puts the lines just outside block surfaces; the example
        // above becomes x 4.998..6.002.
        minX -= offset; minY -= offset; minZ -= offset;
        maxX += offset; maxY += offset; maxZ += offset;

        return new AABB(minX, minY, minZ, maxX, maxY, maxZ);
    }
}
