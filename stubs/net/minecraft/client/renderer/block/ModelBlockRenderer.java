// Stand-in for Minecraft's model renderer: puts every side's quads, and the unculled ones, into the buffer.
package net.minecraft.client.renderer.block;

import java.util.Arrays;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;

public class ModelBlockRenderer {
    private static final int FULL_BRIGHT = 0xF000F0;

    /** Sides are not culled against neighbours here: checkSides is taken but not applied. */
    public void tesselateBlock(BlockAndTintGetter level, BakedModel model, BlockState state, BlockPos pos,
            PoseStack poseStack, VertexConsumer consumer, boolean checkSides, RandomSource random, long seed,
            int packedOverlay, ModelData modelData, RenderType renderType) {
        // The six sides, then null for the quads that belong to no side.
        for (Direction side : Arrays.copyOf(Direction.values(), 7)) {
            random.m_188584_(seed);
            for (BakedQuad quad : model.getQuads(state, side, random, modelData, renderType)) {
                // Always full bright and untinted; Minecraft takes light and tint from the level
                // at pos.
                consumer.m_85987_(poseStack.m_85850_(), quad, 1.0f, 1.0f, 1.0f, FULL_BRIGHT, packedOverlay);
            }
        }
    }
}
