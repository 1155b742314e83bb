// Stand-in for Minecraft's baked model with Forge's default methods; only the quads must be given.
package net.minecraft.client.resources.model;

import java.util.List;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.ChunkRenderTypeSet;
import net.minecraftforge.client.model.data.ModelData;

public interface BakedModel {
    List<BakedQuad> m_213637_(BlockState state, Direction side, RandomSource rand);

    /**
     * Abstract in Minecraft; here this and the next three give fixed answers: true, true, true,
     * false.
     */
    default boolean m_7541_() {
        return true;
    }

    default boolean m_7539_() {
        return true;
    }

    default boolean m_7547_() {
        return true;
    }

    default boolean m_7521_() {
        return false;
    }

    /**
     * Also abstract in Minecraft; here this and the next two give null.
     */
    default TextureAtlasSprite m_6160_() {
        return null;
    }

    default ItemTransforms m_7442_() {
        return null;
    }

    default ItemOverrides m_7343_() {
        return null;
    }

    default List<BakedQuad> getQuads(BlockState state, Direction side, RandomSource rand, ModelData data,
            RenderType renderType) {
        return m_213637_(state, side, rand);
    }

    default ModelData getModelData(BlockAndTintGetter level, BlockPos pos, BlockState state, ModelData modelData) {
        return modelData;
    }

    default ChunkRenderTypeSet getRenderTypes(BlockState state, RandomSource rand, ModelData data) {
        return ItemBlockRenderTypes.getRenderLayers(state);
    }

    default boolean useAmbientOcclusion(BlockState state, RenderType renderType) {
        return m_7541_();
    }

    default TextureAtlasSprite getParticleIcon(ModelData data) {
        return m_6160_();
    }
}
