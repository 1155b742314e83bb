/*
 * Applies wallpaper sync packets from the server to the client. Whole-world batches and
 * single-block updates are written into ForgeWallpaperData for the current client level. Selection
 * packets set or clear the preview held by SelectionPreviewManager. Both data handlers do nothing
 * while no client level is loaded, and each world batch also resets WallpaperClientEvents'
 * visible-face cache so the next frame rebuilds it.
 */
package net.pelnorel.wallpaper.forge.client;

import net.pelnorel.wallpaper.core.util.SelectionPreviewManager;
import net.pelnorel.wallpaper.forge.core.data.ForgeWallpaperData;
import net.pelnorel.wallpaper.forge.core.network.ModMessages;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Client-side handling of wallpaper network packets.
 */
@OnlyIn(Dist.CLIENT)
public final class ClientPayloadHandler {
    private ClientPayloadHandler() {
    }

    public static void handleSyncWorld(ModMessages.SyncWorldS2CPacket packet) {
        // A packet that arrives while no level exists is dropped, not stored for later.
        ClientLevel clientLevel = Minecraft.m_91087_().f_91073_;
        if (clientLevel == null) {
            return;
        }

        ForgeWallpaperData.applyClientBatch(packet.data(), packet.reset(), clientLevel);
        // The cache is reset after every batch, not only the last, so a frame drawn between
        // batches never uses a list built from the old data.
        WallpaperClientEvents.invalidateCache();

        // The renderer-wide call runs only for the batch flagged last, so a sync split over
        // several packets triggers it once.
        if (packet.last()) {
            Minecraft.m_91087_().f_91060_.m_109818_();
        }
    }

    public static void handleSyncBlock(ModMessages.SyncBlockS2CPacket packet) {
        ClientLevel clientLevel = Minecraft.m_91087_().f_91073_;
        if (clientLevel == null) {
            return;
        }

        BlockPos pos = packet.pos();
        ForgeWallpaperData.updateClientBlock(pos, packet.data(), clientLevel);

        // Mark the surrounding blocks for re-render
        Minecraft.m_91087_().f_91060_.m_109494_(pos.m_123341_() - 1, pos.m_123342_() - 1, pos.m_123343_() - 1,
                pos.m_123341_() + 1, pos.m_123342_() + 1, pos.m_123343_() + 1);

        // Recheck lighting around the changed block
        for (int x = -1; x <= 1; x++) {
            for (int y = -1; y <= 1; y++) {
                for (int z = -1; z <= 1; z++) {
                    // The loops visit the 27 positions from pos-1 to pos+1 on each axis, which is
                    // the same region marked dirty above.
                    clientLevel.m_5518_().m_7174_(pos.m_7918_(x, y, z));
                }
            }
        }
    }

    public static void handleSelectionSync(ModMessages.SelectionSyncPacket packet) {
        // A clear packet ignores its pos and face fields.
        if (packet.clear()) {
            SelectionPreviewManager.clearSelection();
        } else {
            SelectionPreviewManager.setSelection(packet.pos(), packet.face());
        }
    }
}
