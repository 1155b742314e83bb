/*
 * Tests how the client applies synced packets. World batches reset or add, with one full rebuild
 * per batch marked last. Block updates replace or drop a position's faces and mark the surrounding
 * 3×3×3 cube dirty. Logging out empties the client's data and selection. storage() reads the data
 * kept for the current client level.
 */
package net.pelnorel.wallpaper.forge.core.network;

import static net.pelnorel.wallpaper.forge.WallpaperExample.block;
import static net.pelnorel.wallpaper.forge.WallpaperExample.send;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.pelnorel.wallpaper.core.util.SelectionPreviewManager;
import net.pelnorel.wallpaper.forge.WallpaperExample;
import net.pelnorel.wallpaper.forge.core.data.ForgeWallpaperData;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;

class ClientSyncTest {
    /**
     * stone and glass are both plain blocks with no layer set; only their identity matters.
     */
    private final BlockState stone = block(null);
    private final BlockState glass = block(null);
    private final BlockPos pos = new BlockPos(4, 70, -3);
    private final BlockPos other = new BlockPos(-8, 64, 12);
    private final Minecraft mc = Minecraft.m_91087_();
    private final LevelRenderer levelRenderer = mc.f_91060_;

    @BeforeEach
    void joinLevel() {
        WallpaperExample.joinLevel();
    }

    private Map<BlockPos, Map<Direction, BlockState>> storage() {
        return ForgeWallpaperData.getData(mc.f_91073_).storage;
    }

    @Test
    void worldSyncResetsThenAddsAndRebuildsOnceAfterTheLastBatch() {
        ClientLevel level = mc.f_91073_;
        // With no client level the batch has nowhere to land, so once the level is restored its
        // storage is still empty.
        mc.f_91073_ = null;
        send(new ModMessages.SyncWorldS2CPacket(Map.of(other, Map.of(Direction.UP, glass)), true, true));
        mc.f_91073_ = level;
        assertEquals(Map.of(), storage());

        send(new ModMessages.SyncWorldS2CPacket(Map.of(pos, Map.of(Direction.NORTH, stone)), true, false));
        // A batch not marked last triggers no rebuild yet.
        assertEquals(0, levelRenderer.allChangedCount);
        send(new ModMessages.SyncWorldS2CPacket(Map.of(other, Map.of(Direction.UP, glass)), false, true));
        // The second batch has reset false, so it adds to the first instead of replacing it.
        assertEquals(Map.of(pos, Map.of(Direction.NORTH, stone), other, Map.of(Direction.UP, glass)), storage());
        // Exactly one rebuild, after the last batch of the pair.
        assertEquals(1, levelRenderer.allChangedCount);

        send(new ModMessages.SyncWorldS2CPacket(Map.of(other, Map.of(Direction.WEST, stone)), true, true));
        // reset true drops both earlier positions before adding the new face.
        assertEquals(Map.of(other, Map.of(Direction.WEST, stone)), storage());
        assertEquals(2, levelRenderer.allChangedCount);
    }

    @Test
    void blockSyncReplacesOrRemovesFacesAndRefreshesTheCubeAround() {
        send(new ModMessages.SyncWorldS2CPacket(Map.of(pos, Map.of(Direction.NORTH, stone, Direction.UP, glass)), true, true));

        send(new ModMessages.SyncBlockS2CPacket(pos, Map.of(Direction.EAST, glass)));
        // The block packet replaces the whole face map: NORTH and UP are gone, and only EAST
        // remains.
        assertEquals(Map.of(pos, Map.of(Direction.EAST, glass)), storage());
        // The dirty box is pos ± 1 on each axis: x 3 to 5, y 69 to 71, z -4 to -2.
        assertEquals("[AABB[3.0, 69.0, -4.0] -> [5.0, 71.0, -2.0]]", levelRenderer.dirtyBoxes.toString());
        List<BlockPos> checked = mc.f_91073_.m_5518_().checked;
        // 27 distinct positions, the full 3×3×3 cube, are recorded by the level's m_5518_
        // recorder. The first is the minimum corner and the last is the maximum.
        assertEquals(27, new HashSet<>(checked).size());
        assertEquals(List.of(new BlockPos(3, 69, -4), new BlockPos(5, 71, -2)), List.of(checked.get(0), checked.get(26)));

        send(new ModMessages.SyncBlockS2CPacket(pos, Map.of()));
        // An empty face map removes the key entirely, rather than storing an empty map.
        assertFalse(storage().containsKey(pos));
    }

    @Test
    void loggingOutDropsClientDataAndSelection() {
        send(new ModMessages.SyncWorldS2CPacket(Map.of(pos, Map.of(Direction.NORTH, stone)), true, true));
        send(new ModMessages.SelectionSyncPacket(false, pos, Direction.NORTH));

        // Only the logging-out event is posted; no clearing packet is sent.
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());

        // storage() recreates empty data for the level on lookup, so the dropped cache reads as an
        // empty map.
        assertEquals(Map.of(), storage());
        assertFalse(SelectionPreviewManager.hasSelection());
    }
}
