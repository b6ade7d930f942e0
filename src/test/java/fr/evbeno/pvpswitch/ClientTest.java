/*
 * Drives one client player through the HUD, the inventory button and the toggle key, checking
 * exact French texts and colour codes through a cooldown, an arena and a disabled system. It then
 * restarts with every client option switched off and expects neither the HUD nor the button.
 */
package fr.evbeno.pvpswitch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.evbeno.pvpswitch.client.ClientPvpState;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class ClientTest extends GameTest {
    @Test
    void hudButtonAndKey() throws Exception {
        run("client Alice");
        assertEquals("[hud] Protégé #FF55FF55", run("hud"));
        assertEquals("[button] PvP : OFF | Clique pour activer le PvP. | active at 125,15", run("inventory"));
        assertTrue(run("click").contains("[Alice] [PvP] PvP activé"));
        // After the click, the button reads ON with a 60 s cooldown in its tooltip and is
        // inactive, so a second click would do nothing.
        assertTrue(run("tick", "inventory").contains("[button] PvP : ON | Clique pour te protéger. / Cooldown : 60 s | inactive"));
        assertEquals("[hud] PvP ON (60 s) #FFFF5555", run("hud"));
        assertTrue(run("key", "tick").contains("[Alice] [PvP] Attends encore 60 s"));
        // 1200 ticks is 60 s at 20 ticks per second, so the cooldown has run out and the key press
        // switches back to protected.
        assertTrue(run("tick 1200", "key", "tick", "hud").endsWith("[hud] Protégé #FF55FF55"));
        // reduce keeps the later of each pair, so only the last printed line is compared.
        assertEquals("[hud] Arène #FFFF5555", run("/pvp zone add a arena -9 0 -9 9 99 9", "tick 10", "hud").lines().reduce((a, b) -> b).get());
        run("/pvp config enabled false", "Alice tp 50 64 50", "tick 10");
        // With the system disabled, the HUD prints nothing at all.
        assertEquals("", run("hud"));
        run("leave Alice");
        // Leaving clears the received client state through ClientPvpEvents.onLoggingOut.
        assertFalse(ClientPvpState.received());
    }

    @Test
    void clientConfigHidesHudAndButton() throws Exception {
        run("stop");
        File config = new File(dir, "config/pvpswitch-client.toml");
        // Turns every "= true" in the client config into "= false" before the restart, so start
        // reads the changed file.
        Files.writeString(config.toPath(), Files.readString(config.toPath()).replace("= true", "= false"));
        start();
        run("client Alice");
        assertEquals("", run("hud"));
        assertEquals("[button] none", run("inventory"));
    }
}
