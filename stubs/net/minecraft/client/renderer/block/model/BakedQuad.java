// Stand-in for Minecraft's baked quad: only its side.
package net.minecraft.client.renderer.block.model;

import net.minecraft.core.Direction;

public class BakedQuad {
    private final Direction direction;

    public BakedQuad(Direction direction) {
        this.direction = direction;
    }

    public Direction m_111306_() {
        return direction;
    }
}
