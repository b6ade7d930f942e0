package fr.evbeno.pvpswitch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.evbeno.pvpswitch.client.ClientPvpState;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClientTest {
    @TempDir
    File dir;

    @Test
    void hudButtonAndKey() throws Exception {
        Game g = new Game(dir);
        g.run("client Alice");
        assertEquals("[hud] Protégé #FF55FF55", g.run("hud"));
        assertEquals("[button] PvP : OFF | Clique pour activer le PvP. | active at 125,15", g.run("inventory"));
        assertTrue(g.run("click").contains("[Alice] [PvP] PvP activé"));
        assertTrue(g.run("tick", "inventory").contains("[button] PvP : ON | Clique pour te protéger. / Cooldown : 60 s | inactive"));
        assertEquals("[hud] PvP ON (60 s) #FFFF5555", g.run("hud"));
        assertTrue(g.run("key", "tick").contains("[Alice] [PvP] Attends encore 60 s"));
        assertTrue(g.run("tick 1200", "key", "tick", "hud").endsWith("[hud] Protégé #FF55FF55"));
        assertEquals("[hud] Arène #FFFF5555", g.run("/pvp zone add a arena -9 0 -9 9 99 9", "tick 10", "hud").lines().reduce((a, b) -> b).get());
        g.run("/pvp config enabled false", "Alice tp 50 64 50", "tick 10");
        assertEquals("", g.run("hud"));
        g.run("leave Alice");
        assertFalse(ClientPvpState.received());
    }

    @Test
    void clientConfigHidesHudAndButton() throws Exception {
        Game g = new Game(dir);
        g.run("stop");
        File config = new File(dir, "config/pvpswitch-client.toml");
        Files.writeString(config.toPath(), Files.readString(config.toPath()).replace("= true", "= false"));
        g.restart();
        g.run("client Alice");
        assertEquals("", g.run("hud"));
        assertEquals("[button] none", g.run("inventory"));
    }
}
