// Stand-in for Minecraft's block: one state each, numbered in the order blocks are made.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Block extends BlockBehaviour {
    private static final List<BlockState> BY_ID = new ArrayList<>();

    private final BlockState defaultState = new BlockState(this);

    public Block(BlockBehaviour.Properties properties) {
        BY_ID.add(defaultState);
    }

    public final BlockState m_49966_() {
        return defaultState;
    }

    public static int m_49956_(BlockState state) {
        return BY_ID.indexOf(state);
    }

    /**
     * An id out of range throws here, where Minecraft falls back to air.
     */
    public static BlockState m_49803_(int id) {
        return BY_ID.get(id);
    }
}
