/*
 * Holds the per-player PvP state: the toggle flag, the tick of the last toggle, the tick at which
 * the combat tag ends, a language code and an initialised flag. Each field has a plain getter and
 * setter. serializeNBT writes all five fields under fixed keys into a new compound tag, and
 * deserializeNBT reads them back. copyFrom copies the same five fields from another instance.
 */
package fr.evbeno.pvpswitch.attachment;

import net.minecraft.class_2487;

/** The state stored on every player. Lives in a field on the player class via mixin. */
public class PvpData {

    private boolean pvpEnabled;
    /**
     * This sentinel means "never toggled". Halving Long.MIN_VALUE keeps a subtraction such as now
     * - lastToggleTick inside the long range for any tick up to Long.MAX_VALUE / 2, where
     * Long.MIN_VALUE itself would overflow.
     */
    private long lastToggleTick = Long.MIN_VALUE / 2;
    private long combatTagUntil = 0L;
    private String language = "fr";
    private boolean initialised = false;

    // PvP toggle

    public boolean isPvpEnabled() { return pvpEnabled; }
    public void setPvpEnabled(boolean v) { pvpEnabled = v; }

    // Cooldowns

    public long getLastToggleTick() { return lastToggleTick; }
    public void setLastToggleTick(long tick) { lastToggleTick = tick; }

    public long getCombatTagUntil() { return combatTagUntil; }
    public void setCombatTagUntil(long tick) { combatTagUntil = tick; }

    // Language

    public String getLanguage() { return language; }
    public void setLanguage(String lang) { language = lang; }

    // Initialization flag

    public boolean isInitialised() { return initialised; }
    public void setInitialised(boolean v) { initialised = v; }

    /** Copy every persisted field from another holder. */
    public void copyFrom(PvpData other) {
        this.pvpEnabled = other.pvpEnabled;
        this.lastToggleTick = other.lastToggleTick;
        this.combatTagUntil = other.combatTagUntil;
        this.language = other.language;
        this.initialised = other.initialised;
    }

    // NBT

    public class_2487 serializeNBT() {
        class_2487 tag = new class_2487();
        tag.method_10556("pvpEnabled", pvpEnabled);
        tag.method_10544("lastToggleTick", lastToggleTick);
        tag.method_10544("combatTagUntil", combatTagUntil);
        tag.method_10582("language", language);
        tag.method_10556("initialised", initialised);
        return tag;
    }

    public void deserializeNBT(class_2487 tag) {
        pvpEnabled = tag.method_10577("pvpEnabled");
        // A missing key falls back to the same sentinel as the field initializer, so older or
        // empty tags act like a fresh player.
        lastToggleTick = tag.method_10545("lastToggleTick") ? tag.method_10537("lastToggleTick") : Long.MIN_VALUE / 2;
        combatTagUntil = tag.method_10537("combatTagUntil");
        // A missing language key falls back to "fr", the same value as the field initializer.
        language = tag.method_10545("language") ? tag.method_10558("language") : "fr";
        initialised = tag.method_10577("initialised");
    }
}
