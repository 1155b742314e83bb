/*
 * Registers one block named "wallpaper" under the "wallpaper" namespace. Its supplier runs only
 * when BLOCKS, hooked to the mod event bus in WallpaperForge, fires registration, so
 * WALLPAPER_BLOCK.get() works only after that.
 */
package net.pelnorel.wallpaper.core.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlocks {
    private ModBlocks() {
    }

    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "wallpaper");

    public static final RegistryObject<Block> WALLPAPER_BLOCK = BLOCKS.register("wallpaper",
            () -> new Block(BlockBehaviour.Properties.m_284310_()));
}
