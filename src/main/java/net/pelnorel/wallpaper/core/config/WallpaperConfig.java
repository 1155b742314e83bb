package net.pelnorel.wallpaper.core.config;

public final class WallpaperConfig {
    private WallpaperConfig() {
    }

    /**
     * Lets connected-texture models see wallpapers on the same plane as their neighbours.
     */
    public static boolean connectWallpapers = true;

    /**
     * How far from the camera, in blocks, wallpapers are drawn.
     */
    public static int renderDistance = 64;

    /**
     * The cast comes before the multiply, so large distances cannot overflow int; at 64 blocks the
     * limit is 4096 squared blocks.
     */
    public static boolean isWithinRenderDistance(double distanceSq) {
        return distanceSq <= (double) renderDistance * renderDistance;
    }
}
