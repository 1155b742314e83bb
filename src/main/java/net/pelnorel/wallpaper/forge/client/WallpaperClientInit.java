/*
 * Registers a client-setup listener on the mod event bus that sets the wallpaper block's render
 * layer.
 */
package net.pelnorel.wallpaper.forge.client;

import net.pelnorel.wallpaper.core.block.ModBlocks;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@OnlyIn(Dist.CLIENT)
public final class WallpaperClientInit {
    private WallpaperClientInit() {
    }

    /**
     * This must be given the mod bus early enough for the listener to receive FMLClientSetupEvent.
     */
    public static void init(IEventBus modEventBus) {
        modEventBus.addListener(WallpaperClientInit::clientSetup);
    }

    private static void clientSetup(final FMLClientSetupEvent event) {
        // enqueueWork defers the call to the main thread after parallel mod setup.
        event.enqueueWork(() -> ItemBlockRenderTypes.setRenderLayer(
                ModBlocks.WALLPAPER_BLOCK.get(),
                RenderType.m_110463_()));
    }
}
