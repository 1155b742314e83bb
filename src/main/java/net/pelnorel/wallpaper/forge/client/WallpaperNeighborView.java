/*
 * Shows the world to a wallpaper model as if stored wallpaper states were real blocks, but only on
 * the plane containing the anchor and only for wallpapers on the same face. Reads off that plane,
 * positions without a matching wallpaper, and every non-block query fall through to the wrapped
 * getter, so lighting, tint, fluids and height bounds stay those of the real level.
 */
package net.pelnorel.wallpaper.forge.client;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.ColorResolver;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.lighting.LevelLightEngine;
import net.minecraft.world.level.material.FluidState;

import org.jetbrains.annotations.Nullable;

/**
 * Lightweight view over a wrapped wallpaper plane for neighbor-aware model data.
 * Cross-plane reads delegate to the underlying world view.
 */
public final class WallpaperNeighborView implements BlockAndTintGetter {
    private final BlockAndTintGetter delegate;
    private final Map<BlockPos, Map<Direction, BlockState>> storage;
    private final Direction face;
    private final Direction.Axis normalAxis;
    /**
     * The anchor's coordinate along the face's axis; face NORTH (Z axis) with anchor (3,70,-8)
     * stores -8.
     */
    private final int planeCoord;

    public WallpaperNeighborView(BlockAndTintGetter delegate,
            Map<BlockPos, Map<Direction, BlockState>> storage,
            Direction face,
            BlockPos anchor) {
        this.delegate = delegate;
        this.storage = storage;
        this.face = face;
        this.normalAxis = face.m_122434_();
        this.planeCoord = normalAxis.m_7863_(anchor.m_123341_(), anchor.m_123342_(), anchor.m_123343_());
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        // Positions off the plane skip storage, so a wallpaper on a parallel wall at another depth
        // is never treated as a neighbor.
        if (normalAxis.m_7863_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()) == planeCoord) {
            Map<Direction, BlockState> faces = storage.get(pos);
            if (faces != null) {
                // Only the same face counts; a wallpaper on another side of the same block is
                // ignored and the real block is returned.
                BlockState wallpaper = faces.get(face);
                if (wallpaper != null)
                    return wallpaper;
            }
        }

        return delegate.m_8055_(pos);
    }

    @Override
    @Nullable
    public BlockEntity m_7702_(BlockPos pos) {
        // Block entities always come from the real level, even at positions where a wallpaper
        // state is substituted.
        return delegate.m_7702_(pos);
    }

    @Override
    public FluidState m_6425_(BlockPos pos) {
        return delegate.m_6425_(pos);
    }

    @Override
    public int m_141928_() {
        return delegate.m_141928_();
    }

    @Override
    public int m_141937_() {
        return delegate.m_141937_();
    }

    @Override
    public float m_7717_(Direction direction, boolean shade) {
        return delegate.m_7717_(direction, shade);
    }

    @Override
    public LevelLightEngine m_5518_() {
        return delegate.m_5518_();
    }

    @Override
    public int m_6171_(BlockPos pos, ColorResolver colorResolver) {
        return delegate.m_6171_(pos, colorResolver);
    }
}
