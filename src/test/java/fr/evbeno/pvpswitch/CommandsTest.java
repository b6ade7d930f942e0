/*
 * Covers the /pvp commands as an op and as a plain player, with cooldown 0 set before each test.
 * It checks replies in French by default and in English after a language change, help contents
 * that depend on op rights, admin subcommands, config echo, zone handling, and errors reported by
 * the command parser.
 */
package fr.evbeno.pvpswitch;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CommandsTest extends GameTest {
    @BeforeEach
    void players() {
        // A cooldown of 0 lets one test toggle several times in a row without being refused.
        run("op Admin", "join Admin", "join Alice", "/pvp config cooldown 0");
    }

    @Test
    void playerTogglesWithEveryForm() {
        // Bare /pvp and toggle flip the state, on and off set it, and the /pvpswitch alias accepts
        // the same subcommands.
        assertTrue(run("Alice /pvp").contains("[Alice] [PvP] PvP activé"));
        assertTrue(run("Alice /pvp toggle").contains("[Alice] [PvP] Tu es maintenant protégé."));
        assertTrue(run("Alice /pvp on").contains("[Alice actionbar] ⚔ PvP activé"));
        assertTrue(run("Alice /pvpswitch off").contains("[Alice] [PvP] Tu es maintenant protégé."));
    }

    @Test
    void statusLangAndHelp() {
        assertTrue(run("Alice /pvp status").contains("[Alice] [PvP] Ton mode : PROTÉGÉ\n[Alice]   Tu peux changer de mode."));
        // The upper-case code "EN" is accepted, and the reply is already in English.
        assertTrue(run("Alice /pvp lang EN").contains("[Alice] Language: English."));
        assertTrue(run("Alice /pvp status").contains("Your mode: PROTECTED"));
        // The help text lists the admin lines only for an op.
        assertFalse(run("Alice /pvp help").contains("/pvp admin"));
        assertTrue(run("Admin /pvp help").contains("/pvp admin set <joueur> on|off"));
        // Completion offers the codes as "en fr", not in the fr, en order of PvpI18n.supported.
        assertTrue(run("Alice tab /pvp lang ").endsWith("[Alice tab] en fr"));
    }

    @Test
    void adminCommands() {
        String set = run("Admin /pvp admin set Alice on");
        assertTrue(set.contains("[Alice] [PvP] PvP activé") && set.contains("[Admin] [PvP] Alice est maintenant PvP ON."));
        // The attacker is in PvP but the op is still protected, so the hit is blocked and the
        // status then reports combat 0s.
        run("/pvp config cooldown 30", "Alice hit Admin");
        assertTrue(run("Admin /pvp admin status Alice").contains("Alice : PvP ON | cooldown 30s | combat 0s | langue fr"));
        assertTrue(run("Admin /pvp admin reset Alice").contains("Cooldown/combat réinitialisés pour Alice."));
        // After the reset, off succeeds despite the 30 s cooldown.
        assertTrue(run("Alice /pvp off").contains("Tu es maintenant protégé."));
        assertTrue(run("Admin /pvp admin refreshnames").contains("Indicateurs de nom réappliqués."));
    }

    @Test
    void configSetAndShow() {
        assertTrue(run("Admin /pvp config combattag 20").contains("[Admin] [PvP] Durée du combat-tag (s) = 20"));
        // A config change by an op is also echoed to the console.
        assertTrue(run("Admin /pvp config both true").contains("[console] [Admin: [PvP] Cooldown dans les deux sens = true]"));
        assertTrue(run("/pvp config show").contains("système: true | cooldown: 0s | combat-tag: 20s | cooldown 2 sens: true"));
    }

    @Test
    void zoneCommands() {
        // The corners are given max first and come back sorted, as "(0, 60, 0) -> (10, 70, 10)".
        assertTrue(run("Admin /pvp zone add Spawn safe 10 70 10 0 60 0")
                .contains("Zone créée : Spawn [SAFE] minecraft:overworld (0, 60, 0) -> (10, 70, 10)"));
        // Radius 5 around x 100, z -50 gives x 95 to 105 and z -55 to -45. The y range covers the
        // full overworld height, -64 to 319.
        assertTrue(run("Admin tp 100 64 -50", "Admin /pvp zone radius pit arena 5")
                .contains("pit [ARENA] minecraft:overworld (95, -64, -55) -> (105, 319, -45)"));
        assertTrue(run("Admin /pvp zone add hell safe 0 0 0 1 1 1 minecraft:the_nether").contains("hell [SAFE] minecraft:the_nether"));
        assertTrue(run("Admin /pvp zone list").contains("=== Zones PvP (3) ==="));
        // Zone names match without regard to case: "spawn" finds Spawn and "PIT" removes pit,
        // while the reply echoes the name as typed.
        assertTrue(run("Admin /pvp zone info spawn").contains("[Zone] Spawn [SAFE]"));
        assertTrue(run("Admin tab /pvp zone remove p").endsWith("[Admin tab] pit"));
        assertTrue(run("Admin /pvp zone remove PIT").contains("Zone supprimée : PIT"));
        assertTrue(run("Admin /pvp zone list").contains("(2)"));
    }

    @Test
    void commandErrors() {
        // The cooldown is capped at 86400 and the radius must be at least 1, both enforced by the
        // argument parser.
        assertTrue(run("Admin /pvp config cooldown 90000").contains("Integer must not be more than 86400, found 90000"));
        assertTrue(run("Admin /pvp zone radius r safe 0").contains("Integer must not be less than 1, found 0"));
        assertTrue(run("Admin /pvp admin status Nobody").contains("[Admin] No player was found"));
        assertTrue(run("Alice /pvp lang de").contains("[Alice] Langue inconnue: de (fr, en)"));
        run("Admin /pvp zone add a safe 0 0 0 1 1 1");
        // A name that differs only in case counts as a duplicate.
        assertTrue(run("Admin /pvp zone add A arena 0 0 0 1 1 1").contains("Une zone nommée 'A' existe déjà."));
        assertTrue(run("Admin /pvp zone info b").contains("Zone introuvable : b"));
        assertTrue(run("Admin /pvp zone add c safe 0 0 0 1 1 1 minecraft:moon").contains("Unknown dimension 'minecraft:moon'"));
        // A plain player cannot reach the config subcommand, so the parser reports an incorrect
        // argument.
        assertTrue(run("Alice /pvp config show").contains("[Alice] Incorrect argument for command"));
        // The console has no player, so a player-only form is refused.
        assertTrue(run("/pvp on").contains("[console] A player is required to run this command here"));
    }
}
