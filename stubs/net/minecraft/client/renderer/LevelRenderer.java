// Stand-in for Minecraft's level renderer: records rebuilds, dirty boxes and line boxes.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.world.phys.AABB;

public class LevelRenderer {
    public static final List<AABB> lineBoxes = new ArrayList<>();
    public final List<AABB> dirtyBoxes = new ArrayList<>();
    public int allChangedCount;

    public static void m_109646_(PoseStack poseStack, VertexConsumer consumer, AABB box,
            float red, float green, float blue, float alpha) {
        // Only records the box; Minecraft's version draws lines into the consumer using the pose
        // and colour.
        lineBoxes.add(box);
    }

    public void m_109818_() {
        allChangedCount++;
    }

    public void m_109494_(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        dirtyBoxes.add(new AABB(minX, minY, minZ, maxX, maxY, maxZ));
    }
}
