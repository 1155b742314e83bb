/*
 * Builds the payload buffers for the wallpaper selection_sync channel; both factories write a
 * boolean flag, then a position, then a side, so the field order is the same whether the selection
 * is set or cleared.
 */
package net.pelnorel.wallpaper.fabric.core.network;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2540;
import net.minecraft.class_2960;

public final class SelectionSync {
    private SelectionSync() {}

    public static final class_2960 CHANNEL = new class_2960("wallpaper", "selection_sync");

    // clearing=false: pos/side describe the current selection.
    // clearing=true : the selection is cleared; pos/side are placeholder values.
    public static class_2540 selection(class_2338 pos, class_2350 side) {
        class_2540 buf = PacketByteBufs.create();
        // The flag is written before pos and side, so a reader learns whether those fields are
        // meaningful before it reads them.
        buf.writeBoolean(false);
        buf.method_10807(pos);
        buf.method_10817(side);
        return buf;
    }

    public static class_2540 clearing() {
        class_2540 buf = PacketByteBufs.create();
        buf.writeBoolean(true);
        // Constant values are still written so this buffer keeps the same field order as
        // selection().
        buf.method_10807(class_2338.field_10980);
        buf.method_10817(class_2350.field_11043);
        return buf;
    }
}
