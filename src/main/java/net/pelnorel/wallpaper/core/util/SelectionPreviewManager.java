/*
 * Holds one client-wide selection in static fields. setSelection stores a corner and face
 * together, and clearSelection drops both. The tests show a selection packet filling it and
 * logging out emptying it.
 */
package net.pelnorel.wallpaper.core.util;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

/**
 * The client's current selection: its first corner and the face it was made on.
 */
public final class SelectionPreviewManager {
    private static BlockPos firstCorner;
    private static Direction selectedFace;

    private SelectionPreviewManager() {
    }

    public static void setSelection(BlockPos pos, Direction face) {
        firstCorner = pos;
        selectedFace = face;
    }

    public static void clearSelection() {
        firstCorner = null;
        selectedFace = null;
    }

    /**
     * Only the corner is tested, so a face stored with a null corner still reads as no selection.
     */
    public static boolean hasSelection() {
        return firstCorner != null;
    }

    public static BlockPos getFirstCorner() {
        return firstCorner;
    }

    public static Direction getSelectedFace() {
        return selectedFace;
    }
}
