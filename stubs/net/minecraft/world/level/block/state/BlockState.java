// Stand-in for Minecraft's block state.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block m_60734_() {
        return block;
    }

    /**
     * Packs the position here, where Minecraft hashes it.
     */
    public long m_60726_(BlockPos pos) {
        return BlockPos.m_121882_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
    }
}
