/*
 * Checks what survives logins, deaths, dimension changes and restarts in the same folder, the
 * action-bar messages on entering and leaving zones, and which entries reach the log file.
 */
package fr.evbeno.pvpswitch;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class LifecycleTest extends GameTest {
    @Test
    void loginRespawnAndDimensionChange() {
        // defaultprotected is false only while the second player joins, so that player starts in
        // PvP and the first starts protected. With namecolor on, a PvP player's name gets a ⚔ mark
        // in the list.
        run("/pvp config namecolor true", "join Alice", "/pvp config defaultprotected false", "join Bob", "/pvp config defaultprotected true");
        assertTrue(run("list").contains("players online: Alice, ⚔ Bob"));
        // The player's state and name mark outlast a death.
        assertTrue(run("Bob die", "list").contains("Alice, ⚔ Bob"));
        assertTrue(run("Bob /pvp status").contains("Ton mode : PvP ON"));
        run("/pvp zone add hell safe -10 0 -10 10 100 10 minecraft:the_nether", "client Carl");
        assertTrue(run("hud").contains("[hud] Protégé #FF55FF55"));
        // The zone matches only in the_nether, so the HUD shows the safe zone only after the
        // teleport there.
        assertTrue(run("Carl tp 0 64 0 minecraft:the_nether", "hud").contains("[hud] Zone sûre"));
    }

    @Test
    void zoneEnterAndLeaveMessages() {
        run("join Alice", "/pvp zone add spawn safe -5 0 -5 5 100 5", "/pvp zone add pit arena 20 0 20 30 100 30");
        // A message is sent on entering a zone. The next 20 ticks print no action bar, because the
        // player's zone has not changed.
        assertTrue(run("tick 20").contains("[Alice actionbar] Zone sûre : PvP désactivé."));
        assertFalse(run("tick 20").contains("actionbar"));
        assertTrue(run("Alice tp 25 64 25", "tick 10").contains("[Alice actionbar] Arène : PvP forcé !"));
        // The point 50, 64, 50 lies outside both zones, so the leave message is sent.
        assertTrue(run("Alice tp 50 64 50", "tick 10").contains("[Alice actionbar] Tu quittes la zone."));
    }

    @Test
    void playersSettingsAndZonesSurviveARestart() throws Exception {
        run("join Alice", "Alice /pvp on", "Alice /pvp lang en", "/pvp config combattag 7", "/pvp zone add keep arena 0 0 0 9 9 9");
        run("stop");
        // start restarts the server in the same folder, so player data, settings and zones are
        // loaded back from disk.
        start();
        assertTrue(run("join Alice", "Alice /pvp status").contains("Your mode: PvP ON"));
        assertTrue(run("/pvp config show").contains("combat-tag: 7s"));
        assertTrue(run("/pvp zone info keep").contains("keep [ARENA]"));
    }

    @Test
    void logFile() throws Exception {
        // logblocked is switched on before the hit, so the blocked attack is written.
        run("join Alice", "join Bob", "Alice /pvp on", "/pvp config logblocked true", "Bob hit Alice", "/pvp zone add z safe 0 0 0 1 1 1");
        // The file is turned off first, so the zone list and zone removal never reach it.
        run("/pvp config logfile false", "Alice /pvp zone list", "/pvp zone remove z");
        String log = Files.readString(new File(dir, "logs/pvpswitch.log").toPath());
        // With (?s), the match requires the file's first line to be this TOGGLE entry, so nothing
        // earlier in the test wrote to the file.
        assertTrue(log.matches("(?s)\\[\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d] TOGGLE Alice PROTECTED -> PVP \\(command\\).*"));
        assertTrue(log.contains("] CONFIG Server logblocked = true"));
        assertTrue(log.contains("] BLOCKED Bob -> Alice (BLOCK_ATTACKER_PROTECTED)"));
        assertTrue(log.contains("] ZONE Server add z"));
        assertFalse(log.contains("logfile") || log.contains("remove"));
    }
}
