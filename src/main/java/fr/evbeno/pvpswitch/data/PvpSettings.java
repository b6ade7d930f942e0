/*
 * Stores server-wide PvP switch settings as world SavedData. These are the cooldown and combat-tag
 * durations in seconds, the system on/off switch, the protection switches for each kind of damage,
 * and logging options. get looks up the single instance under NAME, handing the storage load for a
 * stored tag and the constructor for a fresh one. Each setter assigns its field and then calls
 * m_77762_. m_7176_ writes every field under its own name, and load reads them back.
 */
package fr.evbeno.pvpswitch.data;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;

/**
 * Réglages globaux du mod, stockés dans SavedData par monde.
 */
public class PvpSettings extends SavedData {

    /**
     * Name under which the instance is kept in the data storage; the same string has to be used on
     * every lookup to find previously stored settings.
     */
    private static final String NAME = "pvpswitch_settings";

    // -- Valeurs par défaut --
    public static final int    DEF_COOLDOWN          = 60;    // secondes
    /**
     * These constants are the single source of defaults. The fields start from them, and load
     * starts from a fresh instance, so any key missing from a stored tag keeps its constant.
     */
    public static final int    DEF_COMBAT_TAG        = 15;    // secondes
    public static final boolean DEF_BOTH_DIRECTIONS  = false;
    public static final boolean DEF_ENABLED          = true;
    public static final boolean DEF_DEFAULT_PROTECTED = true;
    public static final boolean DEF_PROTECT_PROJECTILES = true;
    public static final boolean DEF_PROTECT_EXPLOSIONS  = true;
    public static final boolean DEF_PROTECT_PETS     = true;
    public static final boolean DEF_PROTECT_MAGIC    = true;
    public static final boolean DEF_NAME_COLOR       = false;
    public static final boolean DEF_LOG_TOGGLES      = true;
    public static final boolean DEF_LOG_BLOCKED      = false;
    public static final boolean DEF_LOG_TO_FILE      = true;

    // -- État courant --
    private int     cooldownSeconds       = DEF_COOLDOWN;
    /**
     * Outside load, these fields change only through the setters below, so every such change is
     * followed by m_77762_.
     */
    private int     combatTagSeconds      = DEF_COMBAT_TAG;
    private boolean cooldownBothDirections = DEF_BOTH_DIRECTIONS;
    private boolean enabled                = DEF_ENABLED;
    private boolean defaultProtected       = DEF_DEFAULT_PROTECTED;
    private boolean protectProjectiles     = DEF_PROTECT_PROJECTILES;
    private boolean protectExplosions      = DEF_PROTECT_EXPLOSIONS;
    private boolean protectPets            = DEF_PROTECT_PETS;
    private boolean protectMagic           = DEF_PROTECT_MAGIC;
    private boolean nameColorIndicator     = DEF_NAME_COLOR;
    private boolean logToggles             = DEF_LOG_TOGGLES;
    private boolean logBlocked             = DEF_LOG_BLOCKED;
    private boolean logToFile              = DEF_LOG_TO_FILE;

    // -- Accesseurs --
    public int     getCooldownSeconds()       { return cooldownSeconds; }
    public int     getCombatTagSeconds()      { return combatTagSeconds; }
    public boolean isCooldownBothDirections() { return cooldownBothDirections; }
    public boolean isEnabled()                { return enabled; }
    public boolean isDefaultProtected()       { return defaultProtected; }
    public boolean isProtectProjectiles()     { return protectProjectiles; }
    public boolean isProtectExplosions()      { return protectExplosions; }
    public boolean isProtectPets()            { return protectPets; }
    public boolean isProtectMagic()           { return protectMagic; }
    public boolean isNameColorIndicator()     { return nameColorIndicator; }
    public boolean isLogToggles()            { return logToggles; }
    public boolean isLogBlocked()             { return logBlocked; }
    public boolean isLogToFile()             { return logToFile; }

    // Setters (auto-markDirty)
    public void setCooldownSeconds(int v)       { cooldownSeconds = Math.max(0, v); m_77762_(); }
    /**
     * Negative durations are clamped to 0, so setCombatTagSeconds(-5) stores 0 and a setter never
     * leaves a negative duration. Values read by load do not pass through this clamp.
     */
    public void setCombatTagSeconds(int v)      { combatTagSeconds = Math.max(0, v); m_77762_(); }
    /**
     * Boolean setters store the value as given and call m_77762_ even when the value is unchanged.
     */
    public void setCooldownBothDirections(boolean v) { cooldownBothDirections = v; m_77762_(); }
    public void setEnabled(boolean v)           { enabled = v; m_77762_(); }
    public void setDefaultProtected(boolean v)  { defaultProtected = v; m_77762_(); }
    public void setProtectProjectiles(boolean v) { protectProjectiles = v; m_77762_(); }
    public void setProtectExplosions(boolean v) { protectExplosions = v; m_77762_(); }
    public void setProtectPets(boolean v)       { protectPets = v; m_77762_(); }
    public void setProtectMagic(boolean v)      { protectMagic = v; m_77762_(); }
    public void setNameColorIndicator(boolean v) { nameColorIndicator = v; m_77762_(); }
    public void setLogToggles(boolean v)        { logToggles = v; m_77762_(); }
    public void setLogBlocked(boolean v)         { logBlocked = v; m_77762_(); }
    public void setLogToFile(boolean v)         { logToFile = v; m_77762_(); }

    // -- Persistance --
    @Override public CompoundTag m_7176_(CompoundTag tag) {
        // Writes the two durations as ints and every flag as a boolean, each under a key equal to
        // its field name. load must use the same strings, or that setting quietly comes back as
        // its default.
        tag.m_128405_("cooldownSeconds", cooldownSeconds);
        tag.m_128405_("combatTagSeconds", combatTagSeconds);
        tag.m_128379_("cooldownBothDirections", cooldownBothDirections);
        tag.m_128379_("enabled", enabled);
        tag.m_128379_("defaultProtected", defaultProtected);
        tag.m_128379_("protectProjectiles", protectProjectiles);
        tag.m_128379_("protectExplosions", protectExplosions);
        tag.m_128379_("protectPets", protectPets);
        tag.m_128379_("protectMagic", protectMagic);
        tag.m_128379_("nameColorIndicator", nameColorIndicator);
        tag.m_128379_("logToggles", logToggles);
        tag.m_128379_("logBlocked", logBlocked);
        tag.m_128379_("logToFile", logToFile);
        return tag;
    }

    public static PvpSettings load(CompoundTag tag) {
        // The new instance carries the DEF_ values, which the checks below keep for every key the
        // tag lacks. For example, a tag holding only enabled=false loads with a 60 s cooldown, a
        // 15 s combat tag and every other flag at its default.
        PvpSettings s = new PvpSettings();
        // Un champ absent garde sa valeur par défaut
        if (tag.m_128441_("cooldownSeconds"))        s.cooldownSeconds        = tag.m_128451_("cooldownSeconds");
        if (tag.m_128441_("combatTagSeconds"))       s.combatTagSeconds       = tag.m_128451_("combatTagSeconds");
        if (tag.m_128441_("cooldownBothDirections")) s.cooldownBothDirections = tag.m_128471_("cooldownBothDirections");
        if (tag.m_128441_("enabled"))                s.enabled                = tag.m_128471_("enabled");
        if (tag.m_128441_("defaultProtected"))       s.defaultProtected       = tag.m_128471_("defaultProtected");
        if (tag.m_128441_("protectProjectiles"))     s.protectProjectiles     = tag.m_128471_("protectProjectiles");
        if (tag.m_128441_("protectExplosions"))      s.protectExplosions      = tag.m_128471_("protectExplosions");
        if (tag.m_128441_("protectPets"))            s.protectPets            = tag.m_128471_("protectPets");
        if (tag.m_128441_("protectMagic"))           s.protectMagic           = tag.m_128471_("protectMagic");
        if (tag.m_128441_("nameColorIndicator"))     s.nameColorIndicator     = tag.m_128471_("nameColorIndicator");
        if (tag.m_128441_("logToggles"))             s.logToggles             = tag.m_128471_("logToggles");
        if (tag.m_128441_("logBlocked"))             s.logBlocked             = tag.m_128471_("logBlocked");
        if (tag.m_128441_("logToFile"))              s.logToFile              = tag.m_128471_("logToFile");
        return s;
    }

    // -- Récupération par monde --
    public static PvpSettings get(MinecraftServer server) {
        // Storage is always reached through the same server-level call, whatever dimension the
        // caller is in, so every dimension shares one settings instance.
        DimensionDataStorage storage = server.m_129783_().m_8895_();
        // Both paths start from the DEF_ values: the constructor keeps all of them, and load
        // overwrites only the keys present in the tag.
        return storage.m_164861_(PvpSettings::load, PvpSettings::new, NAME);
    }
}
