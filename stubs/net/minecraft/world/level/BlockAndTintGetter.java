// Stand-in for Minecraft's block and tint getter, with plain answers for all but blocks and light.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.lighting.LevelLightEngine;
import net.minecraft.world.level.material.FluidState;

public interface BlockAndTintGetter {
    BlockState m_8055_(BlockPos pos);

    LevelLightEngine m_5518_();

    default BlockEntity m_7702_(BlockPos pos) {
        return null;
    }

    default FluidState m_6425_(BlockPos pos) {
        return null;
    }

    default int m_141928_() {
        return 384;
    }

    default int m_141937_() {
        return -64;
    }

    /**
     * Shade and tint are fixed here, one value for every face and position, where a real level
     * computes them.
     */
    default float m_7717_(Direction direction, boolean shade) {
        return 1.0f;
    }

    default int m_6171_(BlockPos pos, ColorResolver colorResolver) {
        return 0xFFFFFF;
    }
}
