/*
 * Checks attack decisions between two players with cooldown 0: consent from both sides, combat
 * tags, protection switches for each damage kind, pets sharing their owner's protection, zone
 * precedence, and refused toggles under a cooldown.
 */
package fr.evbeno.pvpswitch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.evbeno.pvpswitch.data.PvpSettings;

import net.minecraft.nbt.CompoundTag;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RulesTest extends GameTest {
    @BeforeEach
    void players() {
        run("join Alice", "join Bob", "/pvp config cooldown 0");
    }

    @Test
    void hitsFollowBothStatesAndTagCombat() {
        // When both players are protected, the attacker's own protection is reported.
        assertTrue(run("Alice hit Bob").contains("[Alice actionbar] Tu es protégé : active le PvP pour attaquer."));
        run("Alice /pvp on");
        // Here the attacker is in PvP and the victim is protected, so the victim is named. The
        // arrow is still blocked because projectile protection is on by default.
        assertTrue(run("Alice hit Bob arrow").contains("[Alice actionbar] Bob est protégé."));
        run("Bob /pvp on");
        // Once both players are in PvP, the hit lands and tags both of them for combat.
        assertTrue(run("Alice hit Bob").contains("[Bob hurt] 1.0 player_attack by Alice"));
        // The default 15 s combat tag refuses off for both the victim and the attacker.
        assertTrue(run("Bob /pvp off").contains("[Bob] [PvP] Tu es en combat ! Attends encore 15 s."));
        assertTrue(run("Alice /pvp off").contains("Tu es en combat"));
        // 300 ticks is 15 s, so the tag has expired.
        assertTrue(run("tick 300", "Bob /pvp off").contains("Tu es maintenant protégé."));
    }

    @Test
    void protectionSettingsLeaveHitsToVanilla() {
        run("Alice /pvp on", "/pvp config projectiles false", "/pvp config explosions false");
        assertTrue(run("Alice hit Bob arrow").contains("[Bob hurt]"));
        assertTrue(run("Alice hit Bob explosion").contains("[Bob hurt]"));
        assertTrue(run("Alice hit Bob magic").contains("Bob est protégé."));
        assertTrue(run("/pvp config magic false", "Alice hit Bob magic").contains("[Bob hurt]"));
        // With the system off, every hit goes through without any check.
        assertTrue(run("/pvp config enabled false", "Alice hit Bob").contains("[Bob hurt]"));
    }

    @Test
    void petsShareTheirOwnersProtection() {
        run("Alice /pvp on", "Bob tame Rex");
        // The pet's owner is protected, so the attacker is told the owner's name. The owner can
        // still hurt the pet, and with pets false the pet is no longer covered.
        assertTrue(run("Alice hit Rex").contains("[Alice actionbar] Bob est protégé."));
        assertTrue(run("Bob hit Rex").contains("[Rex hurt]"));
        assertTrue(run("/pvp config pets false", "Alice hit Rex").contains("[Rex hurt]"));
    }

    @Test
    void safeZonesWinOverConsentAndArenasNeedBothInside() {
        run("Alice /pvp on", "Bob /pvp on", "/pvp zone add spawn safe 5 60 5 -5 70 -5", "/pvp zone add big arena -50 0 -50 50 100 50");
        // Both players consented, yet the safe zone, given with reversed corners, still blocks the
        // hit.
        assertTrue(run("Alice hit Bob").contains("[Alice actionbar] Zone sûre : pas de PvP ici."));
        run("Alice /pvp off", "Bob /pvp off", "Alice tp 20 64 20", "Bob tp 21 64 20");
        // Both players are protected but both stand inside the arena, so the hit lands.
        assertTrue(run("Alice hit Bob").contains("[Bob hurt]"));
        // With the victim outside the arena, the attacker's own protection applies again.
        assertTrue(run("Bob tp 200 64 200", "Alice hit Bob arrow").contains("Tu es protégé"));
        // The attacker now stands in the safe zone, so the safe-zone message is chosen.
        assertTrue(run("Alice tp 0 64 0", "Bob hit Alice").contains("[Bob actionbar] Zone sûre"));
    }

    @Test
    void toggleRefusals() {
        run("/pvp config cooldown 10");
        assertTrue(run("Alice /pvp off").contains("[Alice] [PvP] Tu es déjà protégé."));
        assertTrue(run("Alice /pvp on").contains("PvP activé"));
        assertTrue(run("Alice /pvp on").contains("Ton PvP est déjà activé."));
        // Setting PvP on starts the 10 s cooldown that guards switching back to protected.
        assertTrue(run("Alice /pvp off").contains("[Alice] [PvP] Attends encore 10 s avant de changer de mode."));
        // 200 ticks is 10 s. By default, turning PvP on right after off is not refused.
        assertTrue(run("tick 200", "Alice /pvp off", "Alice /pvp on").contains("PvP activé"));
        // 20 ticks is 1 s after turning on, so 9 s remain.
        assertTrue(run("tick 20", "Alice /pvp off").contains("Attends encore 9 s"));
        // With both true, the 180 ticks complete the 10 s, off succeeds, and turning on is now
        // refused as well.
        assertTrue(run("/pvp config both true", "tick 180", "Alice /pvp off", "Alice /pvp on").contains("Attends encore 10 s"));
        // While the system is disabled, even a bare /pvp is refused.
        assertTrue(run("/pvp config enabled false", "Alice /pvp").contains("[Alice] [PvP] Le système PvP est désactivé sur ce serveur."));
    }

    @Test
    void absentSettingsKeepTheirDefaults() {
        // Only two keys are written, so every other setting must come from its default.
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("cooldownSeconds", 5);
        tag.m_128379_("protectPets", false);
        PvpSettings s = PvpSettings.load(tag);
        assertEquals(5, s.getCooldownSeconds());
        assertFalse(s.isProtectPets());
        assertEquals(PvpSettings.DEF_COMBAT_TAG, s.getCombatTagSeconds());
        // The defaults seen here are: system enabled, new players protected, file logging on, and
        // blocked-hit logging off.
        assertTrue(s.isEnabled() && s.isDefaultProtected() && s.isLogToFile() && !s.isLogBlocked());
    }
}
