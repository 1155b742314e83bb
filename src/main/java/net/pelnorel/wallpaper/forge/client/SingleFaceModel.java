/*
 * Wraps a baked block model so it gives quads for one chosen side only, returning an empty list
 * for every other side, including the null (unculled) side. Model data is computed by the wrapped
 * model, optionally against a substitute BlockAndTintGetter so neighbor-dependent models see a
 * different world. Every other property passes through unchanged, except one boolean that is
 * forced to false.
 */
package net.pelnorel.wallpaper.forge.client;

import java.util.List;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.ChunkRenderTypeSet;
import net.minecraftforge.client.model.data.ModelData;

import org.jetbrains.annotations.Nullable;

/**
 * Wraps a full model and exposes ONLY the quads for a single face;
 * quads requested for any other side, including the null side, are dropped.
 */
public class SingleFaceModel implements BakedModel {
        /**
         * The list is immutable, so one shared instance serves every filtered-out side.
         */
        private static final List<BakedQuad> EMPTY = List.of();

        private final BakedModel delegate;
        private final Direction face;
        @Nullable
        private final BlockAndTintGetter connectionView;

        public SingleFaceModel(BakedModel delegate, Direction face,
                        @Nullable BlockAndTintGetter connectionView) {
                this.delegate = delegate;
                this.face = face;
                this.connectionView = connectionView;
        }

        // ── Vanilla / Forge quad routing ─────────────────────────────────────

        @Override
        public List<BakedQuad> m_213637_(BlockState state, Direction side, RandomSource rand) {
                // Unculled quads are requested with a null side, which never equals a non-null
                // face, so they are dropped.
                return side == face ? delegate.m_213637_(state, side, rand) : EMPTY;
        }

        @Override
        public List<BakedQuad> getQuads(@Nullable BlockState state, @Nullable Direction side,
                        RandomSource rand, ModelData data, @Nullable RenderType renderType) {
                // The Forge overload uses the same filter and passes model data and render type
                // through to the wrapped model.
                return side == face ? delegate.getQuads(state, side, rand, data, renderType) : EMPTY;
        }

        // ── Forge model data & render-layer gating ───────────────────────────

        @Override
        public ModelData getModelData(BlockAndTintGetter level, BlockPos pos,
                        BlockState state, ModelData modelData) {
                // The wrapped model computes its data against connectionView when one is set, so
                // connection logic can see stored wallpaper states instead of the real blocks;
                // pos, state and incoming data are passed on unchanged.
                return delegate.getModelData(
                                connectionView != null ? connectionView : level, pos, state, modelData);
        }

        @Override
        public ChunkRenderTypeSet getRenderTypes(BlockState state, RandomSource rand,
                        ModelData data) {
                // Render types come from the wrapped model for the whole block and are not
                // narrowed to the one face.
                return delegate.getRenderTypes(state, rand, data);
        }

        // ── Block visual properties (pass-through) ───────────────────────────

        @Override
        public boolean useAmbientOcclusion(BlockState state, RenderType renderType) {
                return delegate.useAmbientOcclusion(state, renderType);
        }

        @Override
        public TextureAtlasSprite getParticleIcon(ModelData data) {
                return delegate.getParticleIcon(data);
        }

        @Override
        public boolean m_7541_() {
                return delegate.m_7541_();
        }

        @Override
        public boolean m_7539_() {
                return delegate.m_7539_();
        }

        @Override
        public boolean m_7547_() {
                return delegate.m_7547_();
        }

        @Override
        public boolean m_7521_() {
                // Always false, whatever the wrapped model returns.
                return false;
        }

        @Override
        public TextureAtlasSprite m_6160_() {
                return delegate.m_6160_();
        }

        @Override
        public ItemTransforms m_7442_() {
                return delegate.m_7442_();
        }

        @Override
        public ItemOverrides m_7343_() {
                return delegate.m_7343_();
        }
}
