// Stand-in for Minecraft's fluid state: only named by the mod.
package net.minecraft.world.level.material;

public class FluidState {
}
