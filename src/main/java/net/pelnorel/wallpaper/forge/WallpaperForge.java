/*
 * Runs when the mod is constructed. It hooks the block register to the mod event bus, so blocks
 * register during Forge's registry event, and registers the network messages. Client-side setup is
 * hooked only when running as a client.
 */
package net.pelnorel.wallpaper.forge;

import net.pelnorel.wallpaper.core.block.ModBlocks;
import net.pelnorel.wallpaper.forge.client.WallpaperClientInit;
import net.pelnorel.wallpaper.forge.core.network.ModMessages;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

@Mod("wallpaper")
public class WallpaperForge {
    public WallpaperForge() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModBlocks.BLOCKS.register(modEventBus);
        ModMessages.register();
        // The client init, and what it hooks on the mod bus, is reached only on the client
        // distribution.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            WallpaperClientInit.init(modEventBus);
        }
    }
}
