// Stand-in for Minecraft's colour resolver: only named by the mod.
package net.minecraft.world.level;

public interface ColorResolver {
}
