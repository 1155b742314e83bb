/*
 * Renders the wallpaper faces stored in the client's WallpaperData each frame, after block
 * entities, as block models drawn over the world. refreshVisible keeps a static list of position,
 * face and state entries within the configured distance. It rebuilds that list only when the
 * level, the data version or the camera's 16-block section changes, or after 250 ms. For each
 * entry the full model is wrapped in SingleFaceModel, optionally with a WallpaperNeighborView, and
 * drawn once per chunk render type it reports; the batches are ended at the close of the stage.
 */
package net.pelnorel.wallpaper.forge.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.pelnorel.wallpaper.core.config.WallpaperConfig;
import net.pelnorel.wallpaper.core.data.WallpaperData;
import net.pelnorel.wallpaper.core.util.SelectionPreviewManager;
import net.pelnorel.wallpaper.forge.core.data.ForgeWallpaperData;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.ModelBlockRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ChunkRenderTypeSet;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.model.data.ModelData;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "wallpaper", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class WallpaperClientEvents {

        /**
         * One wallpaper to draw: the block it is attached to, the side it covers, and the state
         * whose model is drawn.
         */
        private record VisibleFace(BlockPos pos, Direction face, BlockState state) {
        }

        /**
         * Built by refreshVisible and read by the render loop; it is valid only while the cached
         * fields below match the current level, data version, camera section and age.
         */
        private static final List<VisibleFace> VISIBLE = new ArrayList<>();
        private static int cachedVersion            = -1;
        private static long cachedCameraSection     = Long.MIN_VALUE;
        /**
         * invalidateCache does not reset this, because a null cachedLevel already forces a
         * rebuild.
         */
        private static long cacheBuiltAtNanos       = 0L;
        private static Level cachedLevel            = null;

        /**
         * Even with no tracked change the list is rebuilt at least every 250 ms, so movement
         * inside one section still updates the distance filter.
         */
        private static final long CACHE_MAX_AGE_NANOS = 250_000_000L; // 250 ms fallback

        @SubscribeEvent
        public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
                // Client data, the selection preview and the visible list are all cleared, so
                // nothing from the old server carries into the next session.
                ForgeWallpaperData.clearClientCache();
                SelectionPreviewManager.clearSelection();
                invalidateCache();
        }

        public static void invalidateCache() {
                VISIBLE.clear();
                cachedVersion        = -1;
                cachedCameraSection  = Long.MIN_VALUE;
                // The render loop runs only with a non-null level, so a null cachedLevel alone
                // guarantees the next refreshVisible rebuilds.
                cachedLevel          = null;
        }

        @SubscribeEvent
        public static void onRenderLevelStage(RenderLevelStageEvent event) {
                // The handler is called for every stage, and only this one draws.
                if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_BLOCK_ENTITIES)
                        return;

                Minecraft mc = Minecraft.m_91087_();
                ClientLevel level = mc.f_91073_;
                if (level == null)
                        return;

                WallpaperData wallpaperStorage = ForgeWallpaperData.getData(level);

                // With no stored wallpapers the list is cleared once and the frame ends early; the
                // isEmpty check avoids resetting the cache on every frame.
                if (wallpaperStorage.storage.isEmpty()) {
                        if (!VISIBLE.isEmpty())
                                invalidateCache();
                        return;
                }

                Camera camera = event.getCamera();
                double camX = camera.m_90583_().f_82479_;
                double camY = camera.m_90583_().f_82480_;
                double camZ = camera.m_90583_().f_82481_;

                // This may keep the previous list unchanged; the staleness rules are in
                // refreshVisible.
                refreshVisible(level, wallpaperStorage, camX, camY, camZ);

                if (VISIBLE.isEmpty())
                        return;

                PoseStack poseStack = event.getPoseStack();
                MultiBufferSource.BufferSource bufferSource = mc
                                .m_91269_()
                                .m_110104_();

                poseStack.m_85836_();
                // The whole pass is shifted into camera-relative space, and each entry later
                // pushes its own block offset on top.
                poseStack.m_85837_(-camX, -camY, -camZ);

                ModelBlockRenderer modelRenderer = mc.m_91289_().m_110937_();
                // One random source is reseeded for each entry with that block's position seed,
                // and the same seed is passed to tessellation, so random model choices match for a
                // given block.
                RandomSource random = RandomSource.m_216327_();

                for (VisibleFace entry : VISIBLE) {
                        BlockPos pos  = entry.pos();
                        Direction face = entry.face();
                        BlockState wpState = entry.state();

                        // Resolve full model and wrap it to expose only this face's quads
                        BakedModel fullModel = mc.m_91289_().m_110910_(wpState);
                        long seed = wpState.m_60726_(pos);

                        // When connecting is off, no view is passed and the model reads neighbors
                        // from the real level.
                        BlockAndTintGetter connectionView = WallpaperConfig.connectWallpapers
                                        ? new WallpaperNeighborView(
                                                        level,
                                                        wallpaperStorage.storage,
                                                        face,
                                                        pos)
                                        : null;
                        SingleFaceModel faceModel = new SingleFaceModel(fullModel, face, connectionView);

                        // SingleFaceModel swaps the given level for connectionView when a view is
                        // set.
                        ModelData modelData = faceModel.getModelData(
                                        level, pos, wpState, ModelData.EMPTY);

                        // Layer selection: ask the model which chunk render types it uses
                        random.m_188584_(seed);
                        // Asked of the full model with the computed data; SingleFaceModel would
                        // forward this call unchanged anyway.
                        ChunkRenderTypeSet layers = fullModel.getRenderTypes(wpState, random, modelData);

                        // Model quads are in the block's 0..1 space, so each entry is translated
                        // by its position inside the camera-relative pose, and popped afterwards.
                        poseStack.m_85836_();
                        // Render in the block's own local space
                        poseStack.m_252880_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());

                        if (layers.isEmpty()) {
                                // Model reports no render types: draw once with a type chosen from the
                                // block state.
                                drawPass(modelRenderer, level, faceModel, wpState, pos,
                                                poseStack, bufferSource, random, seed, modelData,
                                                null, WallpaperRenderTypes.forState(wpState));
                        } else {
                                // Only draw the layers the model actually provides, each with its
                                // matching wallpaper render type.
                                for (RenderType chunkType : layers)
                                        drawPass(modelRenderer, level, faceModel, wpState, pos,
                                                        poseStack, bufferSource, random, seed, modelData,
                                                        chunkType, WallpaperRenderTypes.forChunkType(chunkType));
                        }

                        poseStack.m_85849_();
                }

                poseStack.m_85849_();
                // The batches are ended through WallpaperRenderTypes after every entry has been
                // buffered.
                WallpaperRenderTypes.endBatches(bufferSource);
        }

        /**
         * Tessellates the filtered model into the buffer for target. chunkType is null when the
         * model reported no layers; otherwise it tells the Forge tessellation call which of the
         * model's layers to emit. The false argument turns off side culling, so the face is drawn
         * even where a neighbor block would hide it.
         */
        private static void drawPass(
                        ModelBlockRenderer modelRenderer,
                        Level level,
                        BakedModel faceModel,
                        BlockState wpState,
                        BlockPos pos,
                        PoseStack poseStack,
                        MultiBufferSource.BufferSource bufferSource,
                        RandomSource random,
                        long seed,
                        ModelData modelData,
                        RenderType chunkType,
                        RenderType target) {
                VertexConsumer buffer = bufferSource.m_6299_(target);
                modelRenderer.tesselateBlock(
                                level, faceModel, wpState, pos, poseStack, buffer, false,
                                random, seed, OverlayTexture.f_118083_, modelData, chunkType);
        }

        private static void refreshVisible(Level level, WallpaperData data, double camX, double camY, double camZ) {
                // The section is the floored block coordinate shifted right by 4 on each axis,
                // packed into one long. Flooring before the cast keeps negative positions correct:
                // camX -0.5 floors to -1, giving section -1, where a plain cast would give 0.
                long cameraSection = BlockPos.m_121882_(
                                (int) Math.floor(camX) >> 4,
                                (int) Math.floor(camY) >> 4,
                                (int) Math.floor(camZ) >> 4);

                long now = System.nanoTime();
                // Any one change triggers a rebuild: a different level, a new data version,
                // another section, or an age over 250 ms.
                boolean stale = cachedLevel != level
                                || cachedVersion != data.version()
                                || cachedCameraSection != cameraSection
                                || (now - cacheBuiltAtNanos) > CACHE_MAX_AGE_NANOS;

                if (!stale)
                        return;

                VISIBLE.clear();

                // The list is rebuilt from scratch over every stored position, skipping positions
                // with no faces and faces with a null state.
                for (Map.Entry<BlockPos, Map<Direction, BlockState>> entry : data.storage.entrySet()) {
                        BlockPos pos = entry.getKey();
                        Map<Direction, BlockState> faces = entry.getValue();
                        if (faces == null || faces.isEmpty())
                                continue;

                        // Filter by distance immediately to keep VISIBLE small
                        double dx = pos.m_123341_() + 0.5 - camX;
                        // Distance is taken from the block centre and compared squared, so no
                        // square root is needed; a block at (10,64,0) with the camera at
                        // (0.5,64.5,0.5) gives 10²+0+0 = 100.
                        double dy = pos.m_123342_() + 0.5 - camY;
                        double dz = pos.m_123343_() + 0.5 - camZ;
                        if (!WallpaperConfig.isWithinRenderDistance(dx * dx + dy * dy + dz * dz))
                                continue;

                        // The distance test is per block, so every face of a kept block is added.
                        for (Map.Entry<Direction, BlockState> wpEntry : faces.entrySet()) {
                                BlockState state = wpEntry.getValue();
                                if (state == null)
                                        continue;
                                VISIBLE.add(new VisibleFace(pos, wpEntry.getKey(), state));
                        }
                }

                // These are recorded only after a rebuild, so the next call compares against the
                // inputs of this build.
                cachedLevel          = level;
                cachedVersion        = data.version();
                cachedCameraSection  = cameraSection;
                cacheBuiltAtNanos    = now;
        }
}
