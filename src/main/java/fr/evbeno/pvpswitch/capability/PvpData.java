/*
 * Holds one player's PvP state: the on/off flag, the tick of the last toggle, the combat tag end,
 * a language code and an initialised flag. save writes all five fields into a new CompoundTag, and
 * load reads them back. copyFrom copies all five fields from another instance, which is how
 * CapabilityForgeBus moves data from the old player to the new one.
 */
package fr.evbeno.pvpswitch.capability;

import net.minecraft.nbt.CompoundTag;

/**
 * Données PvP par joueur. Persistées via NBT.
 */
public class PvpData {

    private boolean pvpEnabled;
    /**
     * Half of Long.MIN_VALUE still reads as very old, but a difference such as now minus this
     * value stays within a long for any now from 0 up to about 4.6e18. Zero minus Long.MIN_VALUE
     * itself would overflow.
     */
    private long lastToggleTick = Long.MIN_VALUE / 2; // volontairement très ancien
    private long combatTagUntil = 0;
    private String language = "fr";
    private boolean initialised = false;

    public boolean isPvpEnabled() { return pvpEnabled; }
    public void setPvpEnabled(boolean v) { this.pvpEnabled = v; }

    public long getLastToggleTick() { return lastToggleTick; }
    public void setLastToggleTick(long t) { this.lastToggleTick = t; }

    public long getCombatTagUntil() { return combatTagUntil; }
    public void setCombatTagUntil(long t) { this.combatTagUntil = t; }

    public String getLanguage() { return language; }
    public void setLanguage(String lang) { this.language = lang; }

    public boolean isInitialised() { return initialised; }
    public void setInitialised(boolean v) { this.initialised = v; }

    public void copyFrom(PvpData other) {
        this.pvpEnabled = other.pvpEnabled;
        this.lastToggleTick = other.lastToggleTick;
        this.combatTagUntil = other.combatTagUntil;
        this.language = other.language;
        this.initialised = other.initialised;
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.m_128379_("pvpEnabled", pvpEnabled);
        tag.m_128356_("lastToggleTick", lastToggleTick);
        tag.m_128356_("combatTagUntil", combatTagUntil);
        tag.m_128359_("language", language);
        tag.m_128379_("initialised", initialised);
        return tag;
    }

    public void load(CompoundTag tag) {
        this.pvpEnabled = tag.m_128471_("pvpEnabled");
        // When the key check fails, lastToggleTick and language fall back to the same values as
        // the field initializers, so a tag without these keys loads like a fresh player; the other
        // three fields are read without a check.
        this.lastToggleTick = tag.m_128441_("lastToggleTick") ? tag.m_128454_("lastToggleTick") : Long.MIN_VALUE / 2;
        this.combatTagUntil = tag.m_128454_("combatTagUntil");
        this.language = tag.m_128441_("language") ? tag.m_128461_("language") : "fr";
        this.initialised = tag.m_128471_("initialised");
    }
}
