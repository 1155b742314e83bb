// Stand-in for Minecraft's block renderer: every state's model is a cube with one quad per side.
package net.minecraft.client.renderer.block;

import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.level.block.state.BlockState;

public class BlockRenderDispatcher {
    private final ModelBlockRenderer modelRenderer = new ModelBlockRenderer();

    public ModelBlockRenderer m_110937_() {
        return modelRenderer;
    }

    /**
     * Ignores the state, unlike Minecraft, which gives each state its own model.
     */
    public BakedModel m_110910_(BlockState state) {
        return (quadState, side, rand) -> side == null ? List.of() : List.of(new BakedQuad(side));
    }
}
