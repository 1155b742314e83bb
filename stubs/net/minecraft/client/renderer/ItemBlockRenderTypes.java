// Stand-in for Minecraft's and Forge's block render layers: the layer set for a block, solid when unset.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.ChunkRenderTypeSet;

public class ItemBlockRenderTypes {
    private static final Map<Block, RenderType> LAYERS = new HashMap<>();

    public static void setRenderLayer(Block block, RenderType type) {
        LAYERS.put(block, type);
    }

    public static RenderType m_109282_(BlockState state) {
        return LAYERS.getOrDefault(state.m_60734_(), RenderType.m_110451_());
    }

    /** The layers a model reports: the one set for the block, none if none was set. */
    public static ChunkRenderTypeSet getRenderLayers(BlockState state) {
        RenderType type = LAYERS.get(state.m_60734_());
        return type == null ? ChunkRenderTypeSet.none() : ChunkRenderTypeSet.of(type);
    }
}
