// Stand-in for Minecraft's atlas sprite: only named by the mod.
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
}
