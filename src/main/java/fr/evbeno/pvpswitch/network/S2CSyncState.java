/*
 * Carries one server-to-client snapshot of a player's state: the player's own PvP flag, whether
 * the system is on, remaining block and combat seconds, a zone code and a language code. encode
 * and decode write and read the fields in one fixed order. handle moves the update onto the main
 * thread and runs the client handler only on the client dist.
 */
package fr.evbeno.pvpswitch.network;

import fr.evbeno.pvpswitch.client.ClientPayloadHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Serveur → client : état PvP, système, secondes restantes (blocage, combat), zone et langue.
 */
public class S2CSyncState {

    private final boolean pvpEnabled;
    private final boolean systemEnabled;
    private final int cooldownRemainingSeconds;
    private final int combatRemainingSeconds;
    private final int zoneType;
    private final String language;

    public S2CSyncState(boolean pvpEnabled, boolean systemEnabled, int cooldownRemainingSeconds,
                        int combatRemainingSeconds, int zoneType, String language) {
        this.pvpEnabled = pvpEnabled;
        this.systemEnabled = systemEnabled;
        this.cooldownRemainingSeconds = cooldownRemainingSeconds;
        this.combatRemainingSeconds = combatRemainingSeconds;
        this.zoneType = zoneType;
        this.language = language;
    }

    public boolean isPvpEnabled() { return pvpEnabled; }
    public boolean isSystemEnabled() { return systemEnabled; }
    public int getCooldownRemainingSeconds() { return cooldownRemainingSeconds; }
    public int getCombatRemainingSeconds() { return combatRemainingSeconds; }
    public int getZoneType() { return zoneType; }
    public String getLanguage() { return language; }

    /**
     * The write order must match decode field for field: two booleans, three ints, then the
     * string. Changing one side alone shifts every later read.
     */
    public static void encode(S2CSyncState msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.pvpEnabled);
        buf.writeBoolean(msg.systemEnabled);
        buf.m_130130_(msg.cooldownRemainingSeconds);
        buf.m_130130_(msg.combatRemainingSeconds);
        buf.m_130130_(msg.zoneType);
        buf.m_130070_(msg.language);
    }

    public static S2CSyncState decode(FriendlyByteBuf buf) {
        // Java evaluates arguments left to right, so these reads happen in the same order as the
        // writes in encode.
        return new S2CSyncState(buf.readBoolean(), buf.readBoolean(),
                buf.m_130242_(), buf.m_130242_(), buf.m_130242_(), buf.m_130277_());
    }

    public static void handle(S2CSyncState msg, Supplier<NetworkEvent.Context> ctx) {
        // The handler is called off the main thread, so enqueueWork defers the state update to it.
        // DistExecutor with the nested supplier keeps ClientPayloadHandler from being loaded on a
        // dedicated server.
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientPayloadHandler.handleSync(msg)));
        // This runs on both sides, so Forge never treats the packet as unhandled, even where no
        // client work is done.
        ctx.get().setPacketHandled(true);
    }
}
