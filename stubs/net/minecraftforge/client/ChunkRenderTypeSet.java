// Stand-in for Forge's set of chunk render types.
package net.minecraftforge.client;

import java.util.Iterator;
import java.util.List;

import net.minecraft.client.renderer.RenderType;

public class ChunkRenderTypeSet implements Iterable<RenderType> {
    private final List<RenderType> types;

    private ChunkRenderTypeSet(List<RenderType> types) {
        this.types = types;
    }

    public static ChunkRenderTypeSet none() {
        return new ChunkRenderTypeSet(List.of());
    }

    /**
     * Keeps the given order and duplicates, where Forge's bitset collapses them into layer order.
     */
    public static ChunkRenderTypeSet of(RenderType... types) {
        return new ChunkRenderTypeSet(List.of(types));
    }

    public boolean isEmpty() {
        return types.isEmpty();
    }

    @Override
    public Iterator<RenderType> iterator() {
        return types.iterator();
    }
}
