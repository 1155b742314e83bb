// Stand-in for Minecraft's local player: only named by the mod.
package net.minecraft.client.player;

public class LocalPlayer {
}
