// Stand-in for Minecraft's block-sheet render types.
package net.minecraft.client.renderer;

public class Sheets {
    private static final RenderType SOLID_BLOCK_SHEET = new RenderType("entity_solid");
    private static final RenderType CUTOUT_BLOCK_SHEET = new RenderType("entity_cutout");
    private static final RenderType TRANSLUCENT_CULL_BLOCK_SHEET = new RenderType("entity_translucent_cull");

    public static RenderType m_110789_() {
        return SOLID_BLOCK_SHEET;
    }

    public static RenderType m_110790_() {
        return CUTOUT_BLOCK_SHEET;
    }

    public static RenderType m_110792_() {
        return TRANSLUCENT_CULL_BLOCK_SHEET;
    }
}
