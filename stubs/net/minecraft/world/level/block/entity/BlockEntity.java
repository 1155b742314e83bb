// Stand-in for Minecraft's block entity: only named by the mod.
package net.minecraft.world.level.block.entity;

public class BlockEntity {
}
