/*
 * Client cache of the last server sync. apply copies the flags from an S2CSyncState and turns the
 * remaining-seconds counts into absolute deadlines on the local clock, so the countdown getters
 * keep shrinking between packets without new traffic. reset clears the server-presence flags, the
 * deadlines and the zone type. It keeps the last pvpEnabled, systemEnabled and language values.
 */
package fr.evbeno.pvpswitch.client;

import fr.evbeno.pvpswitch.network.S2CSyncState;

import net.minecraft.Util;

/**
 * Cache client de l'état PvP reçu du serveur.
 */
public final class ClientPvpState {

    private static boolean pvpEnabled = false;
    private static boolean systemEnabled = true;
    private static boolean serverHasMod = false;
    private static boolean received = false;
    private static String language = "fr";
    private static long blockUntilMs = 0;
    private static long combatUntilMs = 0;
    private static int zoneType = 0;

    private ClientPvpState() {}

    public static void apply(S2CSyncState pkt) {
        pvpEnabled = pkt.isPvpEnabled();
        systemEnabled = pkt.isSystemEnabled();
        language = pkt.getLanguage();
        zoneType = pkt.getZoneType();
        long now = Util.m_137550_();
        // Converts the seconds left into a deadline on Util.m_137550_'s clock, treated here as
        // milliseconds; for example, 30 s at now = 1000 gives 31000.
        blockUntilMs = now + pkt.getCooldownRemainingSeconds() * 1000L;
        combatUntilMs = now + pkt.getCombatRemainingSeconds() * 1000L;
        serverHasMod = true;
        received = true;
    }

    /** Réinitialise l'état. */
    public static void reset() {
        serverHasMod = false;
        received = false;
        blockUntilMs = 0;
        combatUntilMs = 0;
        zoneType = 0;
    }

    public static boolean isPvpEnabled() { return pvpEnabled; }
    public static boolean isSystemEnabled() { return systemEnabled; }
    public static boolean serverHasMod() { return serverHasMod; }
    public static boolean received() { return received; }
    public static int zoneType() { return zoneType; }
    public static String language() { return language; }

    public static int blockRemainingSeconds() {
        long remain = blockUntilMs - Util.m_137550_();
        // Rounds up, so any partial second still counts: 1500 ms left gives 2, 1 ms gives 1, and 0
        // or negative gives 0.
        return remain <= 0 ? 0 : (int) Math.ceil(remain / 1000.0);
    }

    public static int combatRemainingSeconds() {
        long remain = combatUntilMs - Util.m_137550_();
        return remain <= 0 ? 0 : (int) Math.ceil(remain / 1000.0);
    }

    public static boolean canToggle() {
        return systemEnabled && blockRemainingSeconds() == 0;
    }
}
