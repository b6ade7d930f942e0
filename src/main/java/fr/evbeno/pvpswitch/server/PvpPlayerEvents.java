/*
 * Keeps each server player's PvP state, name indicator and client display in step at login,
 * respawn and dimension change. Login first sets the default state for a player never seen before,
 * then updates the scoreboard team and sends the sync packet. Respawn repeats the team update and
 * sync without initialising. A dimension change only resyncs. Events whose entity is not a
 * ServerPlayer are ignored.
 */
package fr.evbeno.pvpswitch.server;

import fr.evbeno.pvpswitch.PvpSwitchMod;
import fr.evbeno.pvpswitch.capability.PvpCapabilities;
import fr.evbeno.pvpswitch.capability.PvpData;
import fr.evbeno.pvpswitch.data.PvpSettings;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Hooks de cycle de vie joueur : applique l'état PvP à la connexion / respawn / changement de dimension. */
@Mod.EventBusSubscriber(modid = PvpSwitchMod.MOD_ID)
public final class PvpPlayerEvents {

    private PvpPlayerEvents() {}

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // Must run before the indicator and sync so a first-time player's default state is what
        // gets shown and sent.
        PvpManager.ensureInitialised(player);

        MinecraftServer server = player.f_8924_;
        PvpSettings settings = PvpSettings.get(server);
        PvpData data = PvpCapabilities.get(player);
        // Skipped when the player has no capability data; syncTo also returns early then.
        if (data != null) PvpManager.applyNameIndicator(server, player, settings, data);
        PvpManager.syncTo(player);
    }

    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        MinecraftServer server = player.f_8924_;
        PvpSettings settings = PvpSettings.get(server);
        PvpData data = PvpCapabilities.get(player);
        if (data != null) PvpManager.applyNameIndicator(server, player, settings, data);
        PvpManager.syncTo(player);
    }

    @SubscribeEvent
    public static void onChangeDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Only a resync is needed, so the zone code is recomputed for the new level; the
            // server scoreboard team is left as is.
            PvpManager.syncTo(player);
        }
    }
}
