package net.pelnorel.wallpaper.forge;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.pelnorel.wallpaper.forge.client.SelectionRenderer;
import net.pelnorel.wallpaper.forge.client.WallpaperClientEvents;
import net.pelnorel.wallpaper.forge.core.network.ModMessages;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.PacketDistributor;

/**
 * The host's part, as Forge and the game would do it: starts the mod, joins a client level, sends the
 * wallpapers given as {@code x,y,z,face,block} arguments as the server would, renders a frame, previews a
 * selection and logs out. Blocks: stone (no layer set), leaves (cutout mipped), glass (cutout), ice
 * (translucent).
 */
public final class WallpaperExample {
    private static boolean loaded;

    private WallpaperExample() {
    }

    /** What FML does: constructs the mod, registers its game-bus subscribers, runs client setup. */
    private static synchronized void loadMod() {
        // Tests call joinLevel repeatedly; the flag keeps the mod constructed and its subscribers
        // registered only once per JVM.
        if (loaded) {
            return;
        }
        loaded = true;
        new WallpaperForge();
        for (Class<?> subscriber : List.of(WallpaperClientEvents.class, SelectionRenderer.class)) {
            // Both classes must carry the annotation; getAnnotation returns null otherwise and
            // this throws.
            Mod.EventBusSubscriber annotation = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
            if (annotation.bus() == Mod.EventBusSubscriber.Bus.FORGE
                    && Arrays.asList(annotation.value()).contains(FMLEnvironment.dist)) {
                MinecraftForge.EVENT_BUS.register(subscriber);
            }
        }
        // Posted after construction, so the listeners WallpaperClientInit added to the mod bus
        // receive it.
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLClientSetupEvent());
    }

    /** The game joins a new client level with the mod started; what the renderers recorded is cleared. */
    public static void joinLevel() {
        loadMod();
        Minecraft mc = Minecraft.m_91087_();
        // A fresh level is a fresh key in the client data map, so nothing stored for an earlier
        // level shows here.
        mc.f_91073_ = new ClientLevel();
        mc.f_91074_ = new LocalPlayer();
        // The stubs keep these records in a shared singleton or static list, so each join starts
        // them empty.
        LevelRenderer.lineBoxes.clear();
        mc.f_91060_.dirtyBoxes.clear();
        mc.f_91060_.allChangedCount = 0;
        mc.m_91269_().m_110104_().received.clear();
        mc.m_91269_().m_110104_().drawn.clear();
    }

    /** A new block whose model reports the given chunk layer, or none when null. */
    public static BlockState block(RenderType layer) {
        // Each call makes a distinct block, so layers set for one never leak to another.
        Block block = new Block(BlockBehaviour.Properties.m_284310_());
        if (layer != null) {
            ItemBlockRenderTypes.setRenderLayer(block, layer);
        }
        return block.m_49966_();
    }

    public static void main(String[] args) {
        joinLevel();
        Map<String, BlockState> blocks = Map.of("stone", block(null), "leaves", block(RenderType.m_110457_()),
                "glass", block(RenderType.m_110463_()), "ice", block(RenderType.m_110466_()));

        Map<BlockPos, Map<Direction, BlockState>> wallpapers = new HashMap<>();
        for (String arg : args) {
            String[] part = arg.split(",");
            // Arguments are x,y,z,face,block; the face is case-insensitive, an unknown block name
            // stores null, fewer than five parts throws, and a repeated position and face keeps
            // the last.
            wallpapers.computeIfAbsent(pos(part), p -> new HashMap<>()).put(face(part), blocks.get(part[4]));
        }
        // One batch with reset and last both true replaces all client data.
        send(new ModMessages.SyncWorldS2CPacket(wallpapers, true, true));
        renderFrame("Frame, camera at 0,0,0, render distance 64");

        if (args.length > 0) {
            String[] first = args[0].split(",");
            // For example, a first corner of 5,10,2 puts the crosshair on 9,12,7.
            BlockPos crosshair = pos(first).m_7918_(4, 2, 5);
            send(new ModMessages.SelectionSyncPacket(false, pos(first), face(first)));
            // The hit uses the selection's own face, since the preview is drawn only while the
            // crosshair is on that face.
            Minecraft.m_91087_().f_91077_ = new BlockHitResult(new Vec3(0, 0, 0), face(first), crosshair, false);
            // Selection outlines are drawn at this stage; wallpapers are drawn at
            // AFTER_BLOCK_ENTITIES.
            render(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS, new Vec3(0, 0, 0));
            System.out.println("Selection from " + pos(first) + " " + face(first) + ", crosshair on " + crosshair
                    + ": " + LevelRenderer.lineBoxes);
        }

        // Logging out drops client data and the selection, so the next frame draws nothing.
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        renderFrame("After logging out");
    }

    private static BlockPos pos(String[] part) {
        return new BlockPos(Integer.parseInt(part[0]), Integer.parseInt(part[1]), Integer.parseInt(part[2]));
    }

    private static Direction face(String[] part) {
        return Direction.valueOf(part[3].toUpperCase());
    }

    /** Sends a packet as the server would. */
    public static void send(Object packet) {
        ModMessages.CHANNEL.send(PacketDistributor.ALL.noArg(), packet);
    }

    private static void renderFrame(String title) {
        MultiBufferSource.BufferSource buffers = Minecraft.m_91087_().m_91269_().m_110104_();
        // Cleared first so the printout shows this frame only.
        buffers.received.clear();
        buffers.drawn.clear();
        render(RenderLevelStageEvent.Stage.AFTER_BLOCK_ENTITIES, new Vec3(0, 0, 0));
        System.out.println(title + ": " + (buffers.drawn.isEmpty() ? "nothing drawn" : "drawn " + buffers.drawn));
        buffers.received.forEach((type, quads) -> System.out.println("  " + type + ": " + quads));
    }

    /** What the game does for one render stage, seen from the given camera position. */
    public static void render(RenderLevelStageEvent.Stage stage, Vec3 camera) {
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, new PoseStack(), new Camera(camera)));
    }
}
