// Stand-in for Minecraft's PoseStack: keeps only the translation, which is all the mod applies.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new Pose(0, 0, 0));
    }

    public void m_85836_() {
        poses.push(poses.peek());
    }

    public void m_85849_() {
        poses.pop();
    }

    public void m_85837_(double x, double y, double z) {
        Pose last = poses.pop();
        poses.push(new Pose(last.x() + x, last.y() + y, last.z() + z));
    }

    public void m_252880_(float x, float y, float z) {
        m_85837_(x, y, z);
    }

    public Pose m_85850_() {
        return poses.peek();
    }

    /**
     * Unlike Minecraft's Pose, which holds pose and normal matrices, this keeps only summed
     * offsets.
     */
    public record Pose(double x, double y, double z) {
    }
}
