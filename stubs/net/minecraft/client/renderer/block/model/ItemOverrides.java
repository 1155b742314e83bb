// Stand-in for Minecraft's item overrides: only named by the mod.
package net.minecraft.client.renderer.block.model;

public class ItemOverrides {
}
