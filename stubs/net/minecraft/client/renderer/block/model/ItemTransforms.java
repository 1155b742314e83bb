// Stand-in for Minecraft's item transforms: only named by the mod.
package net.minecraft.client.renderer.block.model;

public class ItemTransforms {
}
