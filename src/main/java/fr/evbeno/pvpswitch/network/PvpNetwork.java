/*
 * Holds the mod's single SimpleChannel and its send helpers. register binds each message class to
 * a numeric index along with its encode, decode and handle methods. toServer and toClient then put
 * messages on that channel, addressed to the server or to one player.
 */
package fr.evbeno.pvpswitch.network;

import fr.evbeno.pvpswitch.PvpSwitchMod;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Canal réseau du mod (pvpswitch:main) et envoi des paquets.
 */
public final class PvpNetwork {

    private static final String VERSION = "1";

    /**
     * Both accept-version predicates are VERSION::equals, so a client and a server connect only
     * when each reports "1". Bump VERSION whenever a message's wire layout changes.
     */
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            PvpSwitchMod.rl("main"), () -> VERSION, VERSION::equals, VERSION::equals);

    private PvpNetwork() {}

    /** Both sides must register the messages with the same indices. */
    public static void register() {
        // Index 0 is the sync message and index 1 is the toggle request. Changing the numbering on
        // one side only would make packets decode as the wrong class.
        CHANNEL.registerMessage(0, S2CSyncState.class, S2CSyncState::encode, S2CSyncState::decode, S2CSyncState::handle);
        CHANNEL.registerMessage(1, C2SToggleRequest.class, C2SToggleRequest::encode, C2SToggleRequest::decode, C2SToggleRequest::handle);
    }

    public static void toServer(Object msg) {
        CHANNEL.sendToServer(msg);
    }

    public static void toClient(ServerPlayer player, Object msg) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), msg);
    }
}
