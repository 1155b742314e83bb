// Stand-in for Minecraft's level: holds blocks and a light engine; an empty position reads as null.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.lighting.LevelLightEngine;

public abstract class Level implements BlockAndTintGetter {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final LevelLightEngine lightEngine = new LevelLightEngine();

    public boolean m_46597_(BlockPos pos, BlockState state) {
        // Only stores; Minecraft also updates neighbours and light here.
        return blocks.put(pos, state) != state;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return blocks.get(pos);
    }

    @Override
    public LevelLightEngine m_5518_() {
        return lightEngine;
    }
}
