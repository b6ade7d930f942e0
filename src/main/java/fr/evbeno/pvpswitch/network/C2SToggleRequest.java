package fr.evbeno.pvpswitch.network;

import fr.evbeno.pvpswitch.server.PvpManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client → serveur : demande de bascule (bouton d'inventaire, raccourci clavier).
 */
public class C2SToggleRequest {

    /** 0 = toggle, the only mode the client sends. */
    private final byte mode;

    public C2SToggleRequest(byte mode) {
        this.mode = mode;
    }

    /**
     * encode and decode must agree on this single byte.
     */
    public static void encode(C2SToggleRequest msg, FriendlyByteBuf buf) {
        buf.writeByte(msg.mode);
    }

    public static C2SToggleRequest decode(FriendlyByteBuf buf) {
        return new C2SToggleRequest(buf.readByte());
    }

    /** Goes through requestToggle, so the system switch, cooldown and combat tag apply as for /pvp. */
    public static void handle(C2SToggleRequest msg, Supplier<NetworkEvent.Context> ctx) {
        ServerPlayer sender = ctx.get().getSender();
        // A packet with no sending player is dropped, but it is still marked handled.
        if (sender != null) {
            // enqueueWork moves the toggle onto the server thread. "client" is the reason the
            // TOGGLE log line shows.
            ctx.get().enqueueWork(() -> PvpManager.requestToggle(sender, null, "client"));
        }
        ctx.get().setPacketHandled(true);
    }
}
