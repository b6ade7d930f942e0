/*
 * Records toggles, config and zone changes, and blocked hits as one line each. Every entry goes to
 * the server logger, and also to logs/pvpswitch.log when logToFile is on. toggle and blocked first
 * check their own setting, while config and zone always log. Each builds an entry starting with a
 * tag word and hands it to write, which reads the settings again on every call.
 */
package fr.evbeno.pvpswitch.server;

import fr.evbeno.pvpswitch.PvpSwitchMod;
import fr.evbeno.pvpswitch.data.PvpSettings;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/**
 * Journal du mod : changements de mode, de configuration et de zones, dégâts bloqués.
 * Chaque entrée va au logger et, si logToFile est actif, dans logs/pvpswitch.log.
 */
public final class PvpLog {

    /**
     * Local server time to the second. LifecycleTest's regex expects exactly this layout at the
     * start of each file line.
     */
    private static final DateTimeFormatter TIMESTAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private PvpLog() {}

    /** Only written while the logToggles setting is on. */
    public static void toggle(ServerPlayer player, boolean from, boolean to, String reason) {
        if (!PvpSettings.get(player.f_8924_).isLogToggles()) return;
        // For example, "TOGGLE name PROTECTED -> PVP (command)", where the reason is whatever
        // label the caller passes.
        write(player.f_8924_, "TOGGLE " + player.m_6302_() + " " + state(from) + " -> " + state(to) + " (" + reason + ")");
    }

    public static void config(MinecraftServer server, String who, String key, String value) {
        write(server, "CONFIG " + who + " " + key + " = " + value);
    }

    public static void zone(MinecraftServer server, String who, String action, String name) {
        write(server, "ZONE " + who + " " + action + " " + name);
    }

    /** Only written while the logBlocked setting is on. */
    public static void blocked(MinecraftServer server, Player attacker, Player victim, PvpManager.Decision decision) {
        if (!PvpSettings.get(server).isLogBlocked()) return;
        write(server, "BLOCKED " + attacker.m_6302_() + " -> " + victim.m_6302_() + " (" + decision + ")");
    }

    private static String state(boolean pvp) {
        return pvp ? "PVP" : "PROTECTED";
    }

    private static void write(MinecraftServer server, String entry) {
        PvpSwitchMod.LOGGER.info("[PvpSwitch] {}", entry);
        // The setting is read after the change being logged, so "/pvp config logfile false" never
        // reaches the file itself, and neither do later entries, as LifecycleTest checks.
        if (!PvpSettings.get(server).isLogToFile()) return;
        // The path is relative to the directory the server returns; in the tests that is the test
        // folder.
        File file = new File(server.m_6237_(), "logs/pvpswitch.log");
        try {
            // The folder is created if missing. The file is reopened for each entry with CREATE
            // and APPEND, so existing lines are kept.
            Files.createDirectories(file.getParentFile().toPath());
            Files.writeString(file.toPath(), "[" + LocalDateTime.now().format(TIMESTAMP) + "] " + entry + System.lineSeparator(),
                    StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            // A write failure is only logged as a warning, so the command or attack that triggered
            // the entry still completes.
            PvpSwitchMod.LOGGER.warn("Cannot write {}", file, e);
        }
    }
}
