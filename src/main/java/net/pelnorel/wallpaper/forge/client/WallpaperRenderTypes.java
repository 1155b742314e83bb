/*
 * Maps the chunk layer a block state would use to one of three sheet render types that wallpapers
 * are drawn in. forState asks ItemBlockRenderTypes for the state's layer and passes it to
 * forChunkType. Translucent and solid stay distinct, and every other layer folds into one type.
 * endBatches flushes exactly those three types.
 */
package net.pelnorel.wallpaper.forge.client;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * The render types wallpapers are drawn in, outside chunk meshes, for each chunk layer.
 */
@OnlyIn(Dist.CLIENT)
public final class WallpaperRenderTypes {
    private WallpaperRenderTypes() {
    }

    public static RenderType forChunkType(RenderType chunkType) {
        if (chunkType == RenderType.m_110466_()) {
            return Sheets.m_110792_();
        }
        if (chunkType == RenderType.m_110451_()) {
            return Sheets.m_110789_();
        }
        // Cutout and cutout-mipped layers both land here; in WallpaperDrawingTest, glass set to
        // cutout is queued in this type.
        return Sheets.m_110790_();
    }

    public static RenderType forState(BlockState state) {
        return forChunkType(ItemBlockRenderTypes.m_109282_(state));
    }

    public static void endBatches(MultiBufferSource.BufferSource bufferSource) {
        // These three cover every type forChunkType can return, so all wallpaper quads queued in a
        // frame are flushed.
        bufferSource.m_109912_(Sheets.m_110789_());
        bufferSource.m_109912_(Sheets.m_110790_());
        bufferSource.m_109912_(Sheets.m_110792_());
    }
}
