/*
 * Filters every living-entity attack on the server. It leaves out a disabled system and any damage
 * kind whose protection setting is off, then asks PvpManager.evaluate for a decision. An allowed
 * PvP hit tags both attacker and victim for combat with one timestamp. A blocking decision cancels
 * the event, tells the attacker why and passes the case to PvpLog.
 */
package fr.evbeno.pvpswitch.server;

import fr.evbeno.pvpswitch.PvpSwitchMod;
import fr.evbeno.pvpswitch.capability.PvpCapabilities;
import fr.evbeno.pvpswitch.capability.PvpData;
import fr.evbeno.pvpswitch.data.PvpSettings;
import fr.evbeno.pvpswitch.data.PvpZones;
import fr.evbeno.pvpswitch.i18n.PvpI18n;

import net.minecraft.ChatFormatting;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Règles PvP appliquées aux coups : bloque ou autorise selon {@link PvpManager#evaluate}, puis combat tag. */
@Mod.EventBusSubscriber(modid = PvpSwitchMod.MOD_ID)
public final class PvpCombatEvents {

    private PvpCombatEvents() {}

    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        LivingEntity victim = event.getEntity();
        if (victim.m_9236_().f_46443_) return;
        MinecraftServer server = victim.m_20194_();
        PvpSettings settings = PvpSettings.get(server);
        if (!settings.isEnabled()) return;

        // A kind of hit whose protection is off is left to vanilla rules.
        DamageSource source = event.getSource();
        // Each of these checks returns before evaluate when its setting is false, so such a hit is
        // neither blocked nor counted as combat. RulesTest shows an arrow landing once projectiles
        // is set to false, while a magic hit stays blocked.
        if (!settings.isProtectProjectiles() && source.m_269533_(DamageTypeTags.f_268524_)) return;
        if (!settings.isProtectExplosions() && source.m_269533_(DamageTypeTags.f_268415_)) return;
        if (!settings.isProtectMagic() && (source.m_276093_(DamageTypes.f_268515_) || source.m_276093_(DamageTypes.f_268530_))) return;

        PvpManager.EvalResult result = PvpManager.evaluate(victim, source, settings, PvpZones.get(server));
        switch (result.decision()) {
            // A hit that evaluate does not treat as player versus player is left to the game and
            // sets no combat tag.
            case NOT_PVP -> { }
            case PVP_ALLOWED -> {
                // Using one now value for both tags makes them expire together. In RulesTest a 15
                // s tag refuses /pvp off for both players until 300 ticks have passed.
                long now = PvpManager.now(server);
                PvpManager.tagCombat(server, result.attacker(), now, settings.getCombatTagSeconds());
                PvpManager.tagCombat(server, result.victim(), now, settings.getCombatTagSeconds());
            }
            // Every decision other than the two above is a block.
            default -> {
                event.setCanceled(true);
                tellBlocked(result.attacker(), result.victim(), result.decision());
                PvpLog.blocked(server, result.attacker(), result.victim(), result.decision());
            }
        }
    }

    private static void tellBlocked(Player attacker, Player victim, PvpManager.Decision decision) {
        PvpData data = PvpCapabilities.get(attacker);
        // An attacker without the capability gets the default French text.
        String lang = data != null ? data.getLanguage() : PvpI18n.DEFAULT;
        String key = switch (decision) {
            case BLOCK_ATTACKER_PROTECTED -> "blocked.attacker_protected";
            case BLOCK_VICTIM_PROTECTED -> "blocked.victim_protected";
            // Every block other than the two protection cases gets the safe-zone text. The
            // victim's name is passed even for keys without %s. String.format ignores the extra
            // argument, and formatting always runs because args is not empty.
            default -> "blocked.zone_safe";
        };
        // RulesTest shows this red message on the attacker's action bar rather than in chat.
        attacker.m_5661_(PvpI18n.component(lang, key, victim.m_6302_()).m_130940_(ChatFormatting.RED), true);
    }
}
