/*
 * Polls each server player's zone type at the end of every 10th tick and compares it with the last
 * type stored under their UUID. On a change it shows an action-bar message for entering SAFE,
 * entering ARENA or leaving, then resyncs the client. The map is the only shared state. It is
 * emptied for a player on logout, so a player who logs back in inside a zone gets the enter
 * message again.
 */
package fr.evbeno.pvpswitch.server;

import fr.evbeno.pvpswitch.PvpSwitchMod;
import fr.evbeno.pvpswitch.capability.PvpCapabilities;
import fr.evbeno.pvpswitch.capability.PvpData;
import fr.evbeno.pvpswitch.data.PvpZone;
import fr.evbeno.pvpswitch.data.PvpZones;
import fr.evbeno.pvpswitch.i18n.PvpI18n;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Hooks de zones : notifie l'entrée/sortie via actionbar (tick tous les 10 ticks). */
@Mod.EventBusSubscriber(modid = PvpSwitchMod.MOD_ID)
public final class PvpZoneEvents {

    /** Dernier type de zone observé par joueur (absent = aucune zone). */
    private static final Map<UUID, PvpZone.Type> lastZone = new ConcurrentHashMap<>();

    private PvpZoneEvents() {}

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;
        // At 20 ticks a second, a multiple of 10 gives two checks a second.
        if ((player.f_19797_ % 10) != 0) return; // throttle 2 Hz

        PvpZones zones = PvpZones.get(player.f_8924_);
        UUID id = player.m_20148_();
        // With no zones defined, the lookup is skipped and the player counts as outside any zone.
        PvpZone.Type now = zones.isEmpty() ? null : zones.typeAt(player.m_9236_(), player.m_20183_());
        PvpZone.Type prev = lastZone.get(id);
        // Comparing enum constants and null by reference is exact. An unchanged zone sends no
        // message and no packet, so traffic only happens on transitions.
        if (now == prev) return;

        // An absent key means no zone, so null is removed rather than stored; ConcurrentHashMap
        // rejects null values.
        if (now == null) lastZone.remove(id);
        else lastZone.put(id, now);

        PvpData data = PvpCapabilities.get(player);
        // Players without capability data get the "fr" messages.
        String lang = data != null ? data.getLanguage() : "fr";

        if (now == PvpZone.Type.SAFE) {
            player.m_5661_(
                    PvpI18n.component(lang, "zone.enter_safe").m_130940_(ChatFormatting.AQUA),
                    true);
        } else if (now == PvpZone.Type.ARENA) {
            player.m_5661_(
                    PvpI18n.component(lang, "zone.enter_arena").m_130940_(ChatFormatting.RED),
                    true);
        } else {
            // Only reached when the player was in a zone and now is in none, because equal values
            // returned earlier.
            player.m_5661_(
                    PvpI18n.component(lang, "zone.leave").m_130940_(ChatFormatting.GRAY),
                    true);
        }
        // Updates the client's zone code, which syncTo computes as 0 for none, 1 for SAFE and 2
        // for ARENA.
        PvpManager.syncTo(player);
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        lastZone.remove(event.getEntity().m_20148_());
    }
}
