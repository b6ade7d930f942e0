package fr.evbeno.pvpswitch.server;

import fr.evbeno.pvpswitch.capability.PvpCapabilities;
import fr.evbeno.pvpswitch.capability.PvpData;
import fr.evbeno.pvpswitch.data.PvpSettings;
import fr.evbeno.pvpswitch.data.PvpZone;
import fr.evbeno.pvpswitch.data.PvpZones;
import fr.evbeno.pvpswitch.i18n.PvpI18n;
import fr.evbeno.pvpswitch.network.PvpNetwork;
import fr.evbeno.pvpswitch.network.S2CSyncState;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;

/**
 * Centralise les opérations PvP côté serveur : contrôle des toggles
 * (cooldown, combat tag), application des règles (joueur-joueur, propriétaire-pet),
 * évaluation des zones SAFE/ARENA, indicateur de nom et synchro client.
 */
public final class PvpManager {

    /**
     * Name of the scoreboard team that colours PvP-enabled players red; applyNameIndicator creates
     * it on first use and adds or removes members by this name.
     */
    public static final String TEAM_ON = "pvpswitch_on";

    private PvpManager() {}

    /**
     * Ticks come from the server's main level, so every player's timers share one clock whichever
     * dimension they are in.
     */
    public static long now(MinecraftServer server) {
        return server.m_129783_().m_46467_();
    }

    /**
     * Rounds up so that any remaining fraction of a second still counts as a whole one: 1 tick
     * gives 1 s, 21 ticks give 2 s, and zero or negative ticks give 0.
     */
    public static int ceilSeconds(long ticks) {
        return (int) Math.ceil(Math.max(0, ticks) / 20.0);
    }

    /** Détermine l'état initial d'un joueur la 1re fois qu'on l'observe. */
    public static void ensureInitialised(ServerPlayer player) {
        PvpData data = PvpCapabilities.get(player);
        // Runs only once per player; after that the stored state wins over later changes to the
        // default setting.
        if (data == null || data.isInitialised()) return;

        PvpSettings settings = PvpSettings.get(player.f_8924_);
        data.setPvpEnabled(!settings.isDefaultProtected());
        data.setInitialised(true);
    }

    // ────────────────────────────────────────────────────────────────────────
    // Toggle
    // ────────────────────────────────────────────────────────────────────────

    /** Toggle PvP via commande. {@code desired == null} → toggle, sinon force ON/OFF. */
    public static void requestToggle(ServerPlayer player, @Nullable Boolean desired) {
        requestToggle(player, desired, "command");
    }

    /**
     * Toggle PvP du joueur avec respect du cooldown et du combat tag.
     * Le {@code reason} est tracé via {@link PvpLog}.
     */
    public static void requestToggle(ServerPlayer player, @Nullable Boolean desired, String reason) {
        MinecraftServer server = player.f_8924_;
        PvpSettings settings = PvpSettings.get(server);
        PvpData data = PvpCapabilities.get(player);
        if (data == null) return;
        String lang = data.getLanguage();

        if (!settings.isEnabled()) {
            player.m_213846_(prefixed(PvpI18n.component(lang, "msg.system_disabled").m_130940_(ChatFormatting.RED)));
            return;
        }

        // Must run before reading the state, otherwise a fresh player would be toggled from the
        // uninitialised value instead of the server default.
        ensureInitialised(player);

        boolean current = data.isPvpEnabled();
        boolean target = desired == null ? !current : desired;
        // A no-op request is refused before the timers are checked, so it never consumes the
        // cooldown.
        if (target == current) {
            player.m_213846_(prefixed(
                    PvpI18n.component(lang, current ? "msg.already_pvp" : "msg.already_safe").m_130940_(ChatFormatting.YELLOW)));
            return;
        }

        long nowTick = now(server);
        boolean enablingProtection = !target;

        // Combat tag : empêche de sortir du PvP en plein combat.
        if (enablingProtection && settings.getCombatTagSeconds() > 0) {
            long combatRemain = data.getCombatTagUntil() - nowTick;
            if (combatRemain > 0) {
                player.m_213846_(prefixed(
                        PvpI18n.component(lang, "msg.combat", ceilSeconds(combatRemain))
                                .m_130940_(ChatFormatting.RED)));
                return;
            }
        }

        // Cooldown symétrique optionnel.
        boolean cooldownApplies = enablingProtection || settings.isCooldownBothDirections();
        if (cooldownApplies && settings.getCooldownSeconds() > 0) {
            // Example: a 30 s cooldown with the last toggle 100 ticks ago leaves 600 - 100 = 500
            // ticks, shown as 25 s.
            long remain = settings.getCooldownSeconds() * 20L - (nowTick - data.getLastToggleTick());
            if (remain > 0) {
                player.m_213846_(prefixed(
                        PvpI18n.component(lang, "msg.cooldown", ceilSeconds(remain))
                                .m_130940_(ChatFormatting.RED)));
                return;
            }
        }

        apply(server, player, data, settings, target, nowTick, true, reason);
    }

    /** Toggle forcé par un admin : ignore cooldown et combat tag. */
    public static void adminSet(ServerPlayer player, boolean target) {
        MinecraftServer server = player.f_8924_;
        PvpSettings settings = PvpSettings.get(server);
        PvpData data = PvpCapabilities.get(player);
        if (data == null) return;
        ensureInitialised(player);
        // Clears the combat tag so the client bar and later player toggles are not held back by a
        // fight before the admin change.
        data.setCombatTagUntil(0L);
        apply(server, player, data, settings, target, now(server), true, "admin");
    }

    /** Reset des timers (cooldown + combat tag), sans changer l'état PvP. */
    public static void resetCooldown(ServerPlayer player) {
        MinecraftServer server = player.f_8924_;
        PvpData data = PvpCapabilities.get(player);
        if (data == null) return;
        PvpSettings settings = PvpSettings.get(server);
        // Backdates the last toggle by one tick past the cooldown, so the remaining time computes
        // to -1 and the cooldown is already over.
        data.setLastToggleTick(now(server) - settings.getCooldownSeconds() * 20L - 1);
        data.setCombatTagUntil(0L);
        syncTo(player);
    }

    /** Applique le nouvel état : feedback, journalisation, son, indicateur, sync. */
    private static void apply(MinecraftServer server, ServerPlayer player, PvpData data,
                              PvpSettings settings, boolean target, long nowTick, boolean feedback, String reason) {
        boolean from = data.isPvpEnabled();
        data.setPvpEnabled(target);
        // Every applied change restarts the cooldown, admin changes included.
        data.setLastToggleTick(nowTick);
        PvpLog.toggle(player, from, target, reason);

        if (feedback) {
            String lang = data.getLanguage();
            player.m_213846_(prefixed(
                    PvpI18n.component(lang, target ? "msg.now_pvp" : "msg.now_safe")
                            .m_130940_(target ? ChatFormatting.RED : ChatFormatting.GREEN)));
            player.m_5661_(
                    PvpI18n.component(lang, target ? "actionbar.now_pvp" : "actionbar.now_safe")
                            .m_130940_(target ? ChatFormatting.RED : ChatFormatting.GREEN),
                    true);
            player.m_9236_().m_5594_(null, player.m_20183_(),
                    SoundEvents.f_12490_.m_203334_(), SoundSource.PLAYERS,
                    0.7f, target ? 1.2f : 0.85f);
        }

        // Runs even without feedback so that the red name and the client state never lag behind
        // the stored flag.
        applyNameIndicator(server, player, settings, data);
        syncTo(player);
    }

    /** Envoie le récap complet (état, cooldown, combat) au joueur. */
    public static void sendStatus(ServerPlayer player) {
        MinecraftServer server = player.f_8924_;
        PvpSettings settings = PvpSettings.get(server);
        PvpData data = PvpCapabilities.get(player);
        if (data == null) return;

        ensureInitialised(player);
        String lang = data.getLanguage();
        boolean enabled = data.isPvpEnabled();
        player.m_213846_(prefixed(
                PvpI18n.component(lang, "msg.status", PvpI18n.get(lang, enabled ? "status.on" : "status.off"))
                        .m_130940_(enabled ? ChatFormatting.RED : ChatFormatting.GREEN)));

        long nowTick = now(server);
        long cdRemain = settings.getCooldownSeconds() * 20L - (nowTick - data.getLastToggleTick());
        long combatRemain = data.getCombatTagUntil() - nowTick;

        if (combatRemain > 0) {
            player.m_213846_(Component.m_237113_("  ").m_7220_(
                    PvpI18n.component(lang, "msg.status_combat", ceilSeconds(combatRemain))
                            .m_130940_(ChatFormatting.GOLD)));
        }
        // The cooldown line is shown whatever the direction, even when going to PvP would not be
        // blocked by it.
        if (cdRemain > 0) {
            player.m_213846_(Component.m_237113_("  ").m_7220_(
                    PvpI18n.component(lang, "msg.status_cd", ceilSeconds(cdRemain))
                            .m_130940_(ChatFormatting.GRAY)));
        } else {
            player.m_213846_(Component.m_237113_("  ").m_7220_(
                    PvpI18n.component(lang, "msg.status_ready").m_130940_(ChatFormatting.GRAY)));
        }
    }

    /** Synchronise l'état PvP + timers + zone éventuelle vers le client. */
    public static void syncTo(ServerPlayer player) {
        MinecraftServer server = player.f_8924_;
        PvpSettings settings = PvpSettings.get(server);
        PvpData data = PvpCapabilities.get(player);
        if (data == null) return;

        long nowTick = now(server);
        boolean enabled = data.isPvpEnabled();
        int cdRemainSec = ceilSeconds(settings.getCooldownSeconds() * 20L - (nowTick - data.getLastToggleTick()));
        int combatSec = ceilSeconds(data.getCombatTagUntil() - nowTick);
        int blockSec;
        if (enabled) {
            // Only leaving PvP is held back by the combat tag, so blockSec merges both timers when
            // enabled; when protected only the optional symmetric cooldown can block.
            blockSec = Math.max(cdRemainSec, combatSec);
        } else {
            blockSec = settings.isCooldownBothDirections() ? cdRemainSec : 0;
        }

        PvpZone.Type zone = PvpZones.get(server).typeAt(player.m_9236_(), player.m_20183_());
        int zoneCode;
        // Zone codes sent to the client are 0 for none, 1 for SAFE and 2 for ARENA; both sides
        // must keep this mapping.
        if (zone == null) zoneCode = 0;
        else if (zone == PvpZone.Type.SAFE) zoneCode = 1;
        else zoneCode = 2; // ARENA

        PvpNetwork.toClient(player, new S2CSyncState(
                enabled, settings.isEnabled(), blockSec, combatSec, zoneCode, data.getLanguage()));
    }

    // ────────────────────────────────────────────────────────────────────────
    // Indicateur de nom
    // ────────────────────────────────────────────────────────────────────────

    /** Place le joueur dans l'équipe rouge ou retire-le selon son état. */
    public static void applyNameIndicator(MinecraftServer server, ServerPlayer player, PvpSettings settings, PvpData data) {
        Scoreboard scoreboard = server.m_129896_();
        PlayerTeam team = scoreboard.m_83489_(TEAM_ON);
        String name = player.m_6302_();

        // With the indicator off the player is only removed; the team itself is left on the
        // scoreboard.
        if (!settings.isNameColorIndicator()) {
            if (team != null && team.m_6809_().contains(name)) {
                scoreboard.m_6519_(name, team);
            }
            return;
        }

        if (team == null) {
            team = scoreboard.m_83492_(TEAM_ON);
            team.m_83351_(ChatFormatting.RED);
            team.m_83360_(Component.m_237113_("⚔ ").m_130940_(ChatFormatting.RED));
        }

        if (data.isPvpEnabled()) {
            // Adding to the team also moves the player out of any other scoreboard team they were
            // in.
            scoreboard.m_6546_(name, team);
        } else if (team.m_6809_().contains(name)) {
            scoreboard.m_6519_(name, team);
        }
    }

    /** Re-applique l'indicateur sur tous les joueurs connectés. */
    public static void refreshAllIndicators(MinecraftServer server) {
        PvpSettings settings = PvpSettings.get(server);
        for (ServerPlayer p : server.m_6846_().m_11314_()) {
            PvpData data = PvpCapabilities.get(p);
            if (data != null) applyNameIndicator(server, p, settings, data);
        }
    }

    // ────────────────────────────────────────────────────────────────────────
    // Évaluation des dégâts
    // ────────────────────────────────────────────────────────────────────────

    /** Décision rendue par {@link #evaluate}. */
    public enum Decision { NOT_PVP, PVP_ALLOWED, BLOCK_ATTACKER_PROTECTED, BLOCK_VICTIM_PROTECTED, BLOCK_ZONE_SAFE }

    /** Effet d'une zone sur un PvP détecté. */
    public enum ZoneEffect { NONE, SAFE_BLOCK, ARENA_FORCE }

    /** Résultat complet d'une évaluation : décision + acteurs concernés. */
    public record EvalResult(Decision decision, @Nullable Player attacker, @Nullable Player victim) {
        public static final EvalResult NONE = new EvalResult(Decision.NOT_PVP, null, null);
    }

    /**
     * Évalue si un coup de {@code source} sur {@code victimEntity} doit être autorisé.
     *
     * <p>Critères, dans l'ordre :
     * <ol>
     *   <li>Aucun joueur "responsable" → {@link Decision#NOT_PVP} ;</li>
     *   <li>Identification joueur-cible (avec propagation owner→pet si activée) ;</li>
     *   <li>Effet des zones SAFE/ARENA ;</li>
     *   <li>Consentement mutuel selon l'état PvP des deux côtés.</li>
     * </ol>
     *
     * <p>N'applique <b>rien</b> : cette méthode est sans effet de bord.
     */
    public static EvalResult evaluate(LivingEntity victimEntity, DamageSource source,
                                      PvpSettings settings, PvpZones zones) {
        Player attacker = responsiblePlayer(source, settings);
        if (attacker == null) return EvalResult.NONE;

        Player victim = asPlayer(victimEntity);
        if (victim == null) {
            // A non-player victim counts only as a pet of a player, and only when pet protection
            // is on.
            if (!settings.isProtectPets()) return EvalResult.NONE;
            victim = ownerPlayer(victimEntity);
            if (victim == null) return EvalResult.NONE;
        }
        // Hitting yourself, or your own pet, is never treated as PvP.
        if (victim == attacker) return EvalResult.NONE;

        // Évaluation des zones AVANT l'état PvP : SAFE bat consentement, ARENA bat protection.
        ZoneEffect zone = zoneEffect(attacker, victimEntity, zones);
        if (zone == ZoneEffect.SAFE_BLOCK) {
            return new EvalResult(Decision.BLOCK_ZONE_SAFE, attacker, victim);
        }
        if (zone == ZoneEffect.ARENA_FORCE) {
            return new EvalResult(Decision.PVP_ALLOWED, attacker, victim);
        }

        PvpData aData = PvpCapabilities.get(attacker);
        PvpData vData = PvpCapabilities.get(victim);
        // Without capability data the hit is left to vanilla rules rather than blocked.
        if (aData == null || vData == null) return EvalResult.NONE;

        // The attacker is checked first, so when both sides are protected the attacker's message
        // is the one given.
        if (!aData.isPvpEnabled())
            return new EvalResult(Decision.BLOCK_ATTACKER_PROTECTED, attacker, victim);
        if (!vData.isPvpEnabled())
            return new EvalResult(Decision.BLOCK_VICTIM_PROTECTED, attacker, victim);

        return new EvalResult(Decision.PVP_ALLOWED, attacker, victim);
    }

    /** Détermine l'effet d'une zone sur un coup attacker → victim. */
    public static ZoneEffect zoneEffect(Entity attacker, Entity victim, PvpZones zones) {
        // Empty or absent zones skip the two position lookups.
        if (zones == null || zones.isEmpty()) return ZoneEffect.NONE;
        PvpZone.Type vZone = zones.typeAt(victim.m_9236_(), victim.m_20183_());
        PvpZone.Type aZone = zones.typeAt(attacker.m_9236_(), attacker.m_20183_());
        // SAFE applies if either side stands in it, while ARENA needs both sides inside, so a shot
        // from outside into an arena falls through to the normal consent rules.
        if (vZone == PvpZone.Type.SAFE || aZone == PvpZone.Type.SAFE) return ZoneEffect.SAFE_BLOCK;
        if (vZone == PvpZone.Type.ARENA && aZone == PvpZone.Type.ARENA) return ZoneEffect.ARENA_FORCE;
        return ZoneEffect.NONE;
    }

    /**
     * Marque combat tagged (après un PvP autorisé). Si le joueur n'était pas
     * déjà en combat, force un sync client pour afficher la barre immédiatement.
     */
    public static void tagCombat(MinecraftServer server, Player player, long nowTick, int combatSeconds) {
        if (combatSeconds <= 0 || !(player instanceof ServerPlayer sp)) return;
        PvpData data = PvpCapabilities.get(sp);
        if (data == null) return;
        // Reads the old tag before overwriting it; a sync is only needed when the bar first
        // appears, since later hits just extend the client's countdown.
        boolean wasInCombat = data.getCombatTagUntil() > nowTick;
        data.setCombatTagUntil(nowTick + combatSeconds * 20L);
        if (!wasInCombat) syncTo(sp);
    }

    // ────────────────────────────────────────────────────────────────────────
    // Helpers
    // ────────────────────────────────────────────────────────────────────────

    /**
     * Retourne le joueur responsable d'une source de dégât. Si
     * {@link PvpSettings#isProtectPets} est actif, remonte l'owner des
     * entités {@link OwnableEntity}.
     */
    @Nullable
    public static Player responsiblePlayer(DamageSource source, PvpSettings settings) {
        // Uses the causing entity, so a projectile is traced to whoever shot it, not to the arrow
        // itself.
        Entity entity = source.m_7639_();
        Player p = asPlayer(entity);
        if (p != null) return p;
        if (settings.isProtectPets()) return ownerPlayer(entity);
        return null;
    }

    /** Cast tolérant null/non-Player. */
    @Nullable
    public static Player asPlayer(@Nullable Entity entity) {
        return entity instanceof Player p ? p : null;
    }

    /** Si l'entité est {@link OwnableEntity} et son owner est joueur, le retourne. */
    @Nullable
    public static Player ownerPlayer(@Nullable Entity entity) {
        if (entity instanceof OwnableEntity ownable) {
            return asPlayer(ownable.m_269323_());
        }
        return null;
    }

    private static Component prefixed(Component body) {
        return Component.m_237113_("[PvP] ").m_130940_(ChatFormatting.AQUA).m_7220_(body);
    }
}
