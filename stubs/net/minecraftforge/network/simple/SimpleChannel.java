// Stand-in of the host: Forge's SimpleChannel. Each message is encoded to bytes with its index, decoded on the other
// side and handed to its handler. The other side is the local client (connected as one player) or the server.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

public class SimpleChannel {
    private record Codec<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final ResourceLocation name;
    private final Map<Class<?>, Codec<?>> byType = new HashMap<>();
    private final Map<Integer, Codec<?>> byIndex = new HashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        Codec<M> codec = new Codec<>(index, encoder, decoder, handler);
        byType.put(type, codec);
        byIndex.put(index, codec);
    }

    /** From the local client to the server, as its player. */
    public <M> void sendToServer(M message) {
        LocalPlayer client = Minecraft.m_91087_().f_91074_;
        if (client == null) return;
        deliver(message, ServerLifecycleHooks.getCurrentServer().m_6846_().m_11255_(client.name()));
    }

    /** From the server to a player: it arrives when the local client is that player. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        LocalPlayer client = Minecraft.m_91087_().f_91074_;
        if (client != null && target.target() instanceof ServerPlayer p && p.m_6302_().equals(client.name())) deliver(message, null);
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, @Nullable ServerPlayer sender) {
        Codec<M> codec = (Codec<M>) byType.get(message.getClass());
        if (codec == null) throw new IllegalArgumentException("Unregistered message " + message.getClass() + " on " + name);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeByte(codec.index());
        codec.encoder().accept(message, buf);
        // Read signed: an index of 128 or more comes back negative and finds no codec; Forge reads
        // it unsigned.
        Codec<Object> received = (Codec<Object>) byIndex.get((int) buf.readByte());
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        received.handler().accept(received.decoder().apply(buf), () -> context);
    }
}
