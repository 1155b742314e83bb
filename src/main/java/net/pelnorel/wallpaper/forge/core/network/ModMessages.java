/*
 * Declares the mod's channel and three server-to-client messages carrying wallpaper data and
 * selection state. register pairs each record with its encode, decode and a handler; the handler
 * defers the matching ClientPayloadHandler call to the main thread through handle. Face maps are
 * written as direction then block state id, and a world sync nests that map per position. A world
 * sync can span several batches, told apart by its reset and last flags.
 */
package net.pelnorel.wallpaper.forge.core.network;

import java.util.Map;
import java.util.function.Supplier;

import net.pelnorel.wallpaper.forge.client.ClientPayloadHandler;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's channel and its server-to-client packets; block states travel as block state ids.
 */
public final class ModMessages {
    /**
     * Both sides accept only this exact string, so a peer whose value differs is refused at
     * connection; a changed packet layout needs a new value here.
     */
    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("wallpaper", "main"),
            () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

    private ModMessages() {
    }

    public static void register() {
        // Discriminators are 0, 1 and 2 in call order, so reordering these calls changes the wire
        // ids, and both sides must agree.
        int id = 0;
        CHANNEL.registerMessage(id++, SyncWorldS2CPacket.class, SyncWorldS2CPacket::encode,
                SyncWorldS2CPacket::decode,
                (packet, context) -> handle(context, () -> ClientPayloadHandler.handleSyncWorld(packet)));
        CHANNEL.registerMessage(id++, SyncBlockS2CPacket.class, SyncBlockS2CPacket::encode,
                SyncBlockS2CPacket::decode,
                (packet, context) -> handle(context, () -> ClientPayloadHandler.handleSyncBlock(packet)));
        CHANNEL.registerMessage(id++, SelectionSyncPacket.class, SelectionSyncPacket::encode,
                SelectionSyncPacket::decode,
                (packet, context) -> handle(context, () -> ClientPayloadHandler.handleSelectionSync(packet)));
    }

    /**
     * Runs the client's handling on the main thread.
     */
    private static void handle(Supplier<NetworkEvent.Context> context, Runnable work) {
        // enqueueWork moves the client update off the network thread onto the main thread;
        // setPacketHandled tells Forge the packet was consumed.
        context.get().enqueueWork(work);
        context.get().setPacketHandled(true);
    }

    private static void writeFaces(FriendlyByteBuf buf, Map<Direction, BlockState> faces) {
        // Each entry is written face first, then the state as an id; readFaces must read back in
        // that same order.
        buf.m_236831_(faces, FriendlyByteBuf::m_130068_, (b, state) -> b.m_130130_(Block.m_49956_(state)));
    }

    private static Map<Direction, BlockState> readFaces(FriendlyByteBuf buf) {
        return buf.m_236847_(b -> b.m_130066_(Direction.class), b -> Block.m_49803_(b.m_130242_()));
    }

    /**
     * reset asks the client to drop its stored data before adding this batch; ClientSyncTest shows
     * a full rebuild only after a batch with last set.
     */
    public record SyncWorldS2CPacket(Map<BlockPos, Map<Direction, BlockState>> data, boolean reset, boolean last) {
        public void encode(FriendlyByteBuf buf) {
            buf.m_236831_(data, FriendlyByteBuf::m_130064_, ModMessages::writeFaces);
            buf.writeBoolean(reset);
            buf.writeBoolean(last);
        }

        public static SyncWorldS2CPacket decode(FriendlyByteBuf buf) {
            // Constructor arguments evaluate left to right, matching the write order: map, then
            // reset, then last.
            return new SyncWorldS2CPacket(buf.m_236847_(FriendlyByteBuf::m_130135_, ModMessages::readFaces),
                    buf.readBoolean(), buf.readBoolean());
        }
    }

    /**
     * An empty data map means the position has no wallpaper left, and the client removes it.
     */
    public record SyncBlockS2CPacket(BlockPos pos, Map<Direction, BlockState> data) {
        public void encode(FriendlyByteBuf buf) {
            buf.m_130064_(pos);
            writeFaces(buf, data);
        }

        public static SyncBlockS2CPacket decode(FriendlyByteBuf buf) {
            return new SyncBlockS2CPacket(buf.m_130135_(), readFaces(buf));
        }
    }

    /**
     * Flag first, then position, then face; a clearing packet carries placeholder values.
     */
    public record SelectionSyncPacket(boolean clear, BlockPos pos, Direction face) {
        public void encode(FriendlyByteBuf buf) {
            buf.writeBoolean(clear);
            // pos and face may be null when clear is true, as in the tests, so they are never
            // written in that case.
            buf.m_130064_(clear ? BlockPos.f_121853_ : pos);
            buf.m_130068_(clear ? Direction.NORTH : face);
        }

        public static SelectionSyncPacket decode(FriendlyByteBuf buf) {
            // Decoding a clearing packet yields the origin and NORTH, not the nulls it was built
            // with.
            return new SelectionSyncPacket(buf.readBoolean(), buf.m_130135_(), buf.m_130066_(Direction.class));
        }
    }
}
