// Stand-in for Minecraft's buffer source: records the quads each render type receives and what endBatch draws.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    class BufferSource implements MultiBufferSource {
        /** Each quad received, as "face at pose", per render type. */
        public final Map<RenderType, List<String>> received = new LinkedHashMap<>();
        /** Quads drawn by endBatch, per render type. */
        public final Map<RenderType, Integer> drawn = new LinkedHashMap<>();
        private final Map<RenderType, Integer> pending = new HashMap<>();

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            return (pose, quad, red, green, blue, light, overlay) -> {
                received.computeIfAbsent(type, t -> new ArrayList<>()).add(quad.m_111306_() + " at " + pose);
                pending.merge(type, 1, Integer::sum);
            };
        }

        public void m_109911_() {
            new ArrayList<>(pending.keySet()).forEach(this::m_109912_);
        }

        public void m_109912_(RenderType type) {
            Integer count = pending.remove(type);
            if (count != null) {
                drawn.merge(type, count, Integer::sum);
            }
        }
    }
}
