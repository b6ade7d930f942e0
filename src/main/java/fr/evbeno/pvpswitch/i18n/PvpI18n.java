/*
 * A fixed two-language message table with its lookup. Each text is keyed first by language code
 * and then by message key. get resolves a key with two fallbacks and formats any arguments into
 * it, and component wraps that finished string so it can be sent to a player. supported and
 * isSupported let callers list or check language codes against the table.
 */
package fr.evbeno.pvpswitch.i18n;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

/**
 * Messages du mod en français (langue par défaut) et en anglais.
 */
public final class PvpI18n {

    /** The language of a new player (PvpData) and the fallback for an unknown code. */
    public static final String DEFAULT = "fr";

    /**
     * Map.of and Map.ofEntries build immutable maps and reject a duplicate key when the class
     * loads, so repeating a message key in one language fails at startup. Both languages hold the
     * same keys. A key missing from one language falls back to the key text itself, not to the
     * other language. Each %s is filled by String.format in get.
     */
    private static final Map<String, Map<String, String>> TEXTS = Map.of(
            "fr", Map.ofEntries(
                    Map.entry("msg.system_disabled", "Le système PvP est désactivé sur ce serveur."),
                    Map.entry("msg.already_pvp", "Ton PvP est déjà activé."),
                    Map.entry("msg.already_safe", "Tu es déjà protégé."),
                    Map.entry("msg.combat", "Tu es en combat ! Attends encore %s s."),
                    Map.entry("msg.cooldown", "Attends encore %s s avant de changer de mode."),
                    Map.entry("msg.now_pvp", "PvP activé : tu peux attaquer et être attaqué."),
                    Map.entry("msg.now_safe", "Tu es maintenant protégé."),
                    Map.entry("actionbar.now_pvp", "⚔ PvP activé"),
                    Map.entry("actionbar.now_safe", "Protégé"),
                    Map.entry("msg.status", "Ton mode : %s"),
                    Map.entry("status.on", "PvP ON"),
                    Map.entry("status.off", "PROTÉGÉ"),
                    Map.entry("msg.status_combat", "En combat : %s s"),
                    Map.entry("msg.status_cd", "Cooldown : %s s"),
                    Map.entry("msg.status_ready", "Tu peux changer de mode."),
                    Map.entry("zone.enter_safe", "Zone sûre : PvP désactivé."),
                    Map.entry("zone.enter_arena", "Arène : PvP forcé !"),
                    Map.entry("zone.leave", "Tu quittes la zone."),
                    Map.entry("lang.set", "Langue : français."),
                    Map.entry("button.on", "PvP : ON"),
                    Map.entry("button.off", "PvP : OFF"),
                    Map.entry("button.tip_on", "Clique pour te protéger."),
                    Map.entry("button.tip_off", "Clique pour activer le PvP."),
                    Map.entry("button.tip_combat", "En combat : %s s"),
                    Map.entry("button.tip_cd", "Cooldown : %s s"),
                    Map.entry("hud.zone_safe", "Zone sûre"),
                    Map.entry("hud.zone_arena", "Arène"),
                    Map.entry("hud.on", "PvP ON"),
                    Map.entry("hud.off", "Protégé"),
                    Map.entry("hud.cd", "(%s s)"),
                    Map.entry("blocked.attacker_protected", "Tu es protégé : active le PvP pour attaquer."),
                    Map.entry("blocked.victim_protected", "%s est protégé."),
                    Map.entry("blocked.zone_safe", "Zone sûre : pas de PvP ici.")),
            "en", Map.ofEntries(
                    Map.entry("msg.system_disabled", "The PvP system is disabled on this server."),
                    Map.entry("msg.already_pvp", "Your PvP is already on."),
                    Map.entry("msg.already_safe", "You are already protected."),
                    Map.entry("msg.combat", "You are in combat! Wait %s s more."),
                    Map.entry("msg.cooldown", "Wait %s s more before switching."),
                    Map.entry("msg.now_pvp", "PvP on: you can attack and be attacked."),
                    Map.entry("msg.now_safe", "You are now protected."),
                    Map.entry("actionbar.now_pvp", "⚔ PvP on"),
                    Map.entry("actionbar.now_safe", "Protected"),
                    Map.entry("msg.status", "Your mode: %s"),
                    Map.entry("status.on", "PvP ON"),
                    Map.entry("status.off", "PROTECTED"),
                    Map.entry("msg.status_combat", "In combat: %s s"),
                    Map.entry("msg.status_cd", "Cooldown: %s s"),
                    Map.entry("msg.status_ready", "You can switch now."),
                    Map.entry("zone.enter_safe", "Safe zone: PvP off."),
                    Map.entry("zone.enter_arena", "Arena: PvP forced!"),
                    Map.entry("zone.leave", "You leave the zone."),
                    Map.entry("lang.set", "Language: English."),
                    Map.entry("button.on", "PvP: ON"),
                    Map.entry("button.off", "PvP: OFF"),
                    Map.entry("button.tip_on", "Click to be protected."),
                    Map.entry("button.tip_off", "Click to turn PvP on."),
                    Map.entry("button.tip_combat", "In combat: %s s"),
                    Map.entry("button.tip_cd", "Cooldown: %s s"),
                    Map.entry("hud.zone_safe", "Safe zone"),
                    Map.entry("hud.zone_arena", "Arena"),
                    Map.entry("hud.on", "PvP ON"),
                    Map.entry("hud.off", "Protected"),
                    Map.entry("hud.cd", "(%s s)"),
                    Map.entry("blocked.attacker_protected", "You are protected: turn PvP on to attack."),
                    Map.entry("blocked.victim_protected", "%s is protected."),
                    Map.entry("blocked.zone_safe", "Safe zone: no PvP here.")));

    private PvpI18n() {}

    /**
     * Gives "fr" then "en" in a fixed order. TEXTS is a Map.of whose iteration order is
     * unspecified, which is why the list is kept here instead, so a new language has to be added
     * in both places.
     */
    public static List<String> supported() {
        return List.of("fr", "en");
    }

    public static boolean isSupported(String code) {
        // The match is exact and case-sensitive, so "EN" is not found here unless the caller
        // lowercases it first.
        return TEXTS.containsKey(code);
    }

    /** The message of {@code key} in {@code lang} (else French), with the arguments formatted into it. */
    public static String get(String lang, String key, Object... args) {
        // There are two fallbacks. An unknown language code uses the French table, and an unknown
        // key returns the key itself, so a mistyped key such as "msg.stauts" shows up as that text
        // instead of failing. The French table is looked up on every call, even when lang is
        // known.
        String text = TEXTS.getOrDefault(lang, TEXTS.get(DEFAULT)).getOrDefault(key, key);
        // With no arguments the text is returned unformatted. With arguments, Locale.ROOT keeps
        // number formatting the same on every server locale; for example, get("en", "msg.combat",
        // 15) gives "You are in combat! Wait 15 s more."
        return args.length == 0 ? text : String.format(Locale.ROOT, text, args);
    }

    public static MutableComponent component(String lang, String key, Object... args) {
        // The language is chosen here, from the code the caller passes. The result is mutable, so
        // callers can chain styling onto it, as the red colouring in PvpCombatEvents does.
        return Component.m_237113_(get(lang, key, args));
    }
}
