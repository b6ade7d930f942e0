/*
 * Builds and registers the /pvp command tree and its /pvpswitch alias whenever the command
 * registration event fires, and links each literal to a handler in this class. The player branches
 * call PvpManager directly. The admin, config and zone subtrees are each gated by the same
 * m_6761_(2) source check, and they read or change state held by PvpSettings, PvpZones and
 * per-player PvpData. Setting commands share generic builders that take a setter reference, apply
 * it, may refresh name indicators, log through PvpLog and echo the new value. Handlers return 1 on
 * success and 0 when they stop early.
 */
package fr.evbeno.pvpswitch.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.LiteralCommandNode;

import fr.evbeno.pvpswitch.PvpSwitchMod;
import fr.evbeno.pvpswitch.capability.PvpCapabilities;
import fr.evbeno.pvpswitch.capability.PvpData;
import fr.evbeno.pvpswitch.data.PvpSettings;
import fr.evbeno.pvpswitch.data.PvpZone;
import fr.evbeno.pvpswitch.data.PvpZones;
import fr.evbeno.pvpswitch.i18n.PvpI18n;
import fr.evbeno.pvpswitch.server.PvpLog;
import fr.evbeno.pvpswitch.server.PvpManager;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.BiConsumer;
import java.util.function.ObjIntConsumer;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.DimensionArgument;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Toutes les commandes du mod :
 *  - /pvp ...            : joueurs (toggle libre, status, langue)
 *  - /pvp admin ...      : opérateurs (forcer joueurs, reset, refresh)
 *  - /pvp config ...     : opérateurs (cooldown, modes, logs...)
 *  - /pvp zone ...       : opérateurs (zones safe / arène)
 */
@Mod.EventBusSubscriber(modid = PvpSwitchMod.MOD_ID)
public final class PvpCommands {

    /**
     * Private constructor, because the class holds only static builders and handlers and is
     * reached through the event subscription.
     */
    private PvpCommands() {
    }

    /**
     * Runs each time the registration event reaches this subscriber, so the whole tree is built
     * again against that event's dispatcher.
     */
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        register(event.getDispatcher());
    }

    /**
     * All subtrees are attached to root before registering, because registration builds the node
     * that the alias redirects to.
     */
    private static void register(CommandDispatcher<CommandSourceStack> d) {
        // Bare /pvp and /pvp toggle both pass null to requestToggle instead of a target state,
        // while on and off pass an explicit boolean. All four go through the same PvpManager
        // entry, so their cooldown and combat handling cannot drift apart.
        LiteralArgumentBuilder<CommandSourceStack> root = Commands.m_82127_("pvp")
                .executes(ctx -> {
                    // If m_81375_ throws, the CommandSyntaxException propagates out of the lambda
                    // and brigadier reports it, so requestToggle is not reached.
                    PvpManager.requestToggle(ctx.getSource().m_81375_(), null);
                    return 1;
                })
                .then(Commands.m_82127_("toggle").executes(ctx -> {
                    PvpManager.requestToggle(ctx.getSource().m_81375_(), null);
                    return 1;
                }))
                .then(Commands.m_82127_("on").executes(ctx -> {
                    PvpManager.requestToggle(ctx.getSource().m_81375_(), true);
                    return 1;
                }))
                .then(Commands.m_82127_("off").executes(ctx -> {
                    PvpManager.requestToggle(ctx.getSource().m_81375_(), false);
                    return 1;
                }))
                .then(Commands.m_82127_("status").executes(ctx -> {
                    PvpManager.sendStatus(ctx.getSource().m_81375_());
                    return 1;
                }))
                .then(Commands.m_82127_("lang")
                        .then(Commands.m_82129_("code", StringArgumentType.word())
                                .suggests((c, b) -> SharedSuggestionProvider.m_82970_(PvpI18n.supported(), b))
                                .executes(PvpCommands::cmdLang)))
                .then(Commands.m_82127_("help").executes(PvpCommands::cmdHelp))
                .then(adminTree())
                .then(configTree())
                .then(zoneTree());

        // register returns the built node, and the redirect shares its children. As a result,
        // /pvpswitch status or /pvpswitch zone list runs exactly the same handlers as under /pvp.
        LiteralCommandNode<CommandSourceStack> node = d.register(root);
        // Alias
        d.register(Commands.m_82127_("pvpswitch").redirect(node));
    }

    // ============================================================ /pvp admin

    private static LiteralArgumentBuilder<CommandSourceStack> adminTree() {
        // The requires predicate covers the whole admin subtree, so set, status, reset and
        // refreshnames are all hidden and unrunnable for a source that fails m_6761_(2).
        return Commands.m_82127_("admin")
                .requires(s -> s.m_6761_(2))
                .then(Commands.m_82127_("set")
                        .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                .then(Commands.m_82127_("on").executes(ctx -> adminSet(ctx, true)))
                                .then(Commands.m_82127_("off").executes(ctx -> adminSet(ctx, false)))))
                .then(Commands.m_82127_("status")
                        .then(Commands.m_82129_("player", EntityArgument.m_91466_()).executes(ctx -> {
                            ServerPlayer target = EntityArgument.m_91474_(ctx, "player");
                            // PvpCapabilities.get can return null. That case stops with a failure
                            // message and result 0 before any timer is computed.
                            PvpData d = PvpCapabilities.get(target);
                            if (d == null) {
                                fail(ctx, "Pas de données pour ce joueur.");
                                return 0;
                            }
                            MinecraftServer server = ctx.getSource().m_81377_();
                            long nowTick = PvpManager.now(server);
                            PvpSettings s = PvpSettings.get(server);
                            // Remaining cooldown in ticks is the configured seconds times 20,
                            // minus the ticks elapsed since the last toggle. For example, a 30 s
                            // cooldown gives 600, and a toggle 250 ticks ago leaves 350. Once more
                            // time has passed than the cooldown, the value goes negative, and how
                            // that shows is up to ceilSeconds.
                            long cd = s.getCooldownSeconds() * 20L - (nowTick - d.getLastToggleTick());
                            // Combat tag remaining is the stored end tick minus now, so an expired
                            // tag likewise yields zero or a negative number.
                            long ct = d.getCombatTagUntil() - nowTick;
                            // One line holds the target's name, the current mode, both timers
                            // rounded through ceilSeconds and the stored language code, with
                            // colours inlined as § codes.
                            reply(ctx, Component.m_237113_("§b[PvP] §r" + target.m_36316_().getName()
                                    + " : " + (d.isPvpEnabled() ? "§cPvP ON" : "§aPROTÉGÉ")
                                    + " §7| cooldown " + PvpManager.ceilSeconds(cd) + "s"
                                    + " | combat " + PvpManager.ceilSeconds(ct) + "s"
                                    + " | langue " + d.getLanguage()));
                            return 1;
                        })))
                .then(Commands.m_82127_("reset")
                        .then(Commands.m_82129_("player", EntityArgument.m_91466_()).executes(ctx -> {
                            ServerPlayer target = EntityArgument.m_91474_(ctx, "player");
                            // What gets cleared is decided inside resetCooldown. The reply always
                            // names both the cooldown and the combat tag, whatever that method
                            // does.
                            PvpManager.resetCooldown(target);
                            reply(ctx, Component.m_237113_("§a[PvP] Cooldown/combat réinitialisés pour "
                                    + target.m_36316_().getName() + "."));
                            return 1;
                        })))
                .then(Commands.m_82127_("refreshnames").executes(ctx -> {
                    // Takes only the server, with no player argument, and the success reply is
                    // sent once the call returns.
                    PvpManager.refreshAllIndicators(ctx.getSource().m_81377_());
                    reply(ctx, Component.m_237113_("§a[PvP] Indicateurs de nom réappliqués."));
                    return 1;
                }));
    }

    /**
     * Shared by admin set on and off, where the boolean comes from the literal branch chosen, not
     * from a parsed argument. The throws clause carries the player lookup's CommandSyntaxException
     * to brigadier.
     */
    private static int adminSet(CommandContext<CommandSourceStack> ctx, boolean on) throws CommandSyntaxException {
        ServerPlayer target = EntityArgument.m_91474_(ctx, "player");
        PvpManager.adminSet(target, on);
        // The confirmation shows the requested state passed in, not a value read back from PvpData
        // after adminSet.
        reply(ctx, Component.m_237113_("§a[PvP] " + target.m_36316_().getName()
                + " est maintenant " + (on ? "§cPvP ON" : "§aPROTÉGÉ") + "§a."));
        return 1;
    }

    // ============================================================ /pvp config

    private static LiteralArgumentBuilder<CommandSourceStack> configTree() {
        // Integer settings get parse-time bounds from intSetting. Boolean ones use boolSetting,
        // except defaultprotected and namecolor, which use boolSettingRefresh so the name
        // indicators are reapplied after the change.
        return Commands.m_82127_("config")
                .requires(s -> s.m_6761_(2))
                .then(intSetting("cooldown", 0, 86400, PvpSettings::setCooldownSeconds, "Cooldown (s) entre changements"))
                .then(intSetting("combattag", 0, 3600, PvpSettings::setCombatTagSeconds, "Durée du combat-tag (s)"))
                .then(boolSetting("both", PvpSettings::setCooldownBothDirections, "Cooldown dans les deux sens"))
                .then(boolSetting("enabled", PvpSettings::setEnabled, "Système activé"))
                .then(boolSettingRefresh("defaultprotected", PvpSettings::setDefaultProtected, "Nouveaux joueurs protégés"))
                .then(boolSetting("projectiles", PvpSettings::setProtectProjectiles, "Protéger contre les projectiles"))
                .then(boolSetting("explosions", PvpSettings::setProtectExplosions, "Protéger contre les explosions"))
                .then(boolSetting("pets", PvpSettings::setProtectPets, "Inclure les familiers"))
                .then(boolSetting("magic", PvpSettings::setProtectMagic, "Protéger contre la magie/potions"))
                .then(boolSettingRefresh("namecolor", PvpSettings::setNameColorIndicator, "Colorer le nom des joueurs en PvP (équipe scoreboard)"))
                .then(boolSetting("logtoggles", PvpSettings::setLogToggles, "Journaliser les changements de mode"))
                .then(boolSetting("logblocked", PvpSettings::setLogBlocked, "Journaliser les dégâts PvP bloqués"))
                .then(boolSetting("logfile", PvpSettings::setLogToFile, "Écrire le journal dans logs/pvpswitch.log"))
                .then(Commands.m_82127_("show").executes(PvpCommands::cmdConfigShow));
    }

    /**
     * Builds the "name <value>" pair for one integer setting. IntegerArgumentType.integer(min,
     * max) rejects out-of-range input while parsing, so the setter only sees values in range. For
     * example, /pvp config cooldown 90000 fails before this code runs, while 86400 is accepted.
     * ObjIntConsumer lets the setter take a primitive int.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> intSetting(
            String name, int min, int max, ObjIntConsumer<PvpSettings> setter, String label) {
        return Commands.m_82127_(name)
                .then(Commands.m_82129_("value", IntegerArgumentType.integer(min, max))
                        .executes(ctx -> {
                            int v = IntegerArgumentType.getInteger(ctx, "value");
                            MinecraftServer server = ctx.getSource().m_81377_();
                            PvpSettings s = PvpSettings.get(server);
                            // The value is applied before logging, so an exception from the setter
                            // leaves no log entry and no confirmation.
                            setter.accept(s, v);
                            PvpLog.config(server, ctx.getSource().m_81368_(), name, String.valueOf(v));
                            reply(ctx, Component.m_237113_("§a[PvP] " + label + " = §f" + v));
                            return 1;
                        }));
    }

    /**
     * Builder for boolean settings whose change needs no indicator refresh.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> boolSetting(
            String name, BiConsumer<PvpSettings, Boolean> setter, String label) {
        return boolSettingImpl(name, setter, label, false);
    }

    /**
     * Builder for boolean settings whose new value affects the name indicators, so every player's
     * indicator is reapplied after the change.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> boolSettingRefresh(
            String name, BiConsumer<PvpSettings, Boolean> setter, String label) {
        return boolSettingImpl(name, setter, label, true);
    }

    /**
     * Common body of both boolean builders. refreshIndicators is fixed when the tree is built, not
     * chosen per invocation.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> boolSettingImpl(
            String name, BiConsumer<PvpSettings, Boolean> setter,
            String label, boolean refreshIndicators) {
        return Commands.m_82127_(name)
                .then(Commands.m_82129_("value", BoolArgumentType.bool())
                        .executes(ctx -> {
                            boolean v = BoolArgumentType.getBool(ctx, "value");
                            MinecraftServer server = ctx.getSource().m_81377_();
                            PvpSettings s = PvpSettings.get(server);
                            setter.accept(s, v);
                            // The refresh runs after the setter so that indicators are recomputed
                            // from the value just stored, not the old one.
                            if (refreshIndicators) {
                                PvpManager.refreshAllIndicators(server);
                            }
                            PvpLog.config(server, ctx.getSource().m_81368_(), name, String.valueOf(v));
                            reply(ctx, Component.m_237113_("§a[PvP] " + label + " = §f" + v));
                            return 1;
                        }));
    }

    /**
     * Reads every setting from PvpSettings, prints them in three grouped lines, and then prints
     * the number of zones from PvpZones. It changes nothing and always returns 1.
     */
    private static int cmdConfigShow(CommandContext<CommandSourceStack> ctx) {
        PvpSettings s = PvpSettings.get(ctx.getSource().m_81377_());
        reply(ctx, Component.m_237113_("§6=== PvP Switch — configuration ===").m_130940_(ChatFormatting.GOLD));
        reply(ctx, Component.m_237113_("§7système: §f" + s.isEnabled()
                + " §7| cooldown: §f" + s.getCooldownSeconds() + "s"
                + " §7| combat-tag: §f" + s.getCombatTagSeconds() + "s"
                + " §7| cooldown 2 sens: §f" + s.isCooldownBothDirections()));
        reply(ctx, Component.m_237113_("§7défaut protégé: §f" + s.isDefaultProtected()
                + " §7| projectiles: §f" + s.isProtectProjectiles()
                + " §7| explosions: §f" + s.isProtectExplosions()
                + " §7| familiers: §f" + s.isProtectPets()
                + " §7| magie: §f" + s.isProtectMagic()
                + " §7| couleur nom: §f" + s.isNameColorIndicator()));
        reply(ctx, Component.m_237113_("§7logs: toggles=§f" + s.isLogToggles()
                + " §7bloqués=§f" + s.isLogBlocked()
                + " §7fichier=§f" + s.isLogToFile()));
        // Only the count is shown here; /pvp zone list prints each zone.
        PvpZones zones = PvpZones.get(ctx.getSource().m_81377_());
        reply(ctx, Component.m_237113_("§7zones définies: §f" + zones.all().size()));
        return 1;
    }

    // ============================================================ /pvp zone

    private static LiteralArgumentBuilder<CommandSourceStack> zoneTree() {
        // Uses the same m_6761_(2) gate as admin and config. In add and radius, the name comes
        // before the safe or arena literal, so the zone type is fixed by the branch taken and
        // passed to the handler as a constant.
        return Commands.m_82127_("zone")
                .requires(s -> s.m_6761_(2))
                .then(Commands.m_82127_("add")
                        .then(Commands.m_82129_("name", StringArgumentType.word())
                                .then(zoneTypeBranch("safe", PvpZone.Type.SAFE))
                                .then(zoneTypeBranch("arena", PvpZone.Type.ARENA))))
                .then(Commands.m_82127_("radius")
                        .then(Commands.m_82129_("name", StringArgumentType.word())
                                .then(zoneRadiusBranch("safe", PvpZone.Type.SAFE))
                                .then(zoneRadiusBranch("arena", PvpZone.Type.ARENA))))
                .then(Commands.m_82127_("remove")
                        .then(Commands.m_82129_("name", StringArgumentType.word())
                                .suggests(PvpCommands::suggestZones)
                                .executes(PvpCommands::cmdZoneRemove)))
                .then(Commands.m_82127_("list").executes(PvpCommands::cmdZoneList))
                .then(Commands.m_82127_("info")
                        .then(Commands.m_82129_("name", StringArgumentType.word())
                                .suggests(PvpCommands::suggestZones)
                                .executes(PvpCommands::cmdZoneInfo)));
    }

    /**
     * The command may end after pos2, in which case the dimension is null and cmdZoneAdd falls
     * back to the source's level. The longer form resolves the named dimension and passes that
     * level instead.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> zoneTypeBranch(String literal, PvpZone.Type type) {
        return Commands.m_82127_(literal)
                .then(Commands.m_82129_("pos1", BlockPosArgument.m_118239_())
                        .then(Commands.m_82129_("pos2", BlockPosArgument.m_118239_())
                                .executes(ctx -> cmdZoneAdd(ctx, type, null))
                                .then(Commands.m_82129_("dimension", DimensionArgument.m_88805_())
                                        .executes(ctx -> cmdZoneAdd(ctx, type,
                                                DimensionArgument.m_88808_(ctx, "dimension"))))));
    }

    /**
     * The radius is bounded to 1..10000 at parse time, so a zero or negative radius never reaches
     * cmdZoneRadius.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> zoneRadiusBranch(String literal, PvpZone.Type type) {
        return Commands.m_82127_(literal)
                .then(Commands.m_82129_("radius", IntegerArgumentType.integer(1, 10000))
                        .executes(ctx -> cmdZoneRadius(ctx, type)));
    }

    /**
     * Builds a zone from two corners as typed and hands them to PvpZone in pos1-then-pos2 order,
     * with no reordering here.
     */
    private static int cmdZoneAdd(CommandContext<CommandSourceStack> ctx, PvpZone.Type type,
                                  @Nullable ServerLevel dimLevel) {
        String name = StringArgumentType.getString(ctx, "name");
        BlockPos p1 = BlockPosArgument.m_264582_(ctx, "pos1");
        BlockPos p2 = BlockPosArgument.m_264582_(ctx, "pos2");
        // A null dimLevel means the short form was used, so the zone goes into the level of the
        // command source.
        ServerLevel level = dimLevel != null
                ? dimLevel : ctx.getSource().m_81372_();
        // The dimension is stored as the string form of the level's key identifier, and that
        // string is what PvpZone receives.
        String dim = level.m_46472_().m_135782_().toString();
        return addZone(ctx, new PvpZone(name, dim, type,
                p1.m_123341_(), p1.m_123342_(), p1.m_123343_(), p2.m_123341_(), p2.m_123342_(), p2.m_123343_()));
    }

    /**
     * Creates a column around the player. x and z extend r blocks each way from the player's block
     * position, and y spans from level.m_141937_() to level.m_151558_() minus one. For example, at
     * x=100, z=-50 with radius 10, x runs 90..110 and z runs -60..-40, a 21 by 21 footprint.
     */
    private static int cmdZoneRadius(CommandContext<CommandSourceStack> ctx, PvpZone.Type type) throws CommandSyntaxException {
        // The throws clause exists for this player lookup. If it throws, brigadier reports the
        // error and no zone is created.
        ServerPlayer player = ctx.getSource().m_81375_();
        int r = IntegerArgumentType.getInteger(ctx, "radius");
        String name = StringArgumentType.getString(ctx, "name");
        ServerLevel level = player.m_284548_();
        BlockPos c = player.m_20183_();
        String dim = level.m_46472_().m_135782_().toString();
        return addZone(ctx, new PvpZone(name, dim, type,
                c.m_123341_() - r, level.m_141937_(), c.m_123343_() - r,
                c.m_123341_() + r, level.m_151558_() - 1, c.m_123343_() + r));
    }

    /**
     * Single insertion point for both zone forms. A false return from PvpZones.add is reported as
     * a name already in use, and it skips logging and returns 0. Otherwise the add is logged with
     * the source's name, and the zone's describe text is echoed back.
     */
    private static int addZone(CommandContext<CommandSourceStack> ctx, PvpZone zone) {
        MinecraftServer server = ctx.getSource().m_81377_();
        if (!PvpZones.get(server).add(zone)) {
            fail(ctx, "Une zone nommée '" + zone.getName() + "' existe déjà.");
            return 0;
        }
        PvpLog.zone(server, ctx.getSource().m_81368_(), "add", zone.getName());
        reply(ctx, Component.m_237113_("§a[PvP] Zone créée : §f" + zone.describe()));
        return 1;
    }

    /**
     * Removal is by name only. A false return from PvpZones.remove is reported as not found and
     * nothing is logged.
     */
    private static int cmdZoneRemove(CommandContext<CommandSourceStack> ctx) {
        String name = StringArgumentType.getString(ctx, "name");
        MinecraftServer server = ctx.getSource().m_81377_();
        if (!PvpZones.get(server).remove(name)) {
            fail(ctx, "Zone introuvable : " + name);
            return 0;
        }
        PvpLog.zone(server, ctx.getSource().m_81368_(), "remove", name);
        reply(ctx, Component.m_237113_("§a[PvP] Zone supprimée : §f" + name));
        return 1;
    }

    /**
     * Always prints a header with the count. It then prints either a placeholder line for an empty
     * list or one describe line per zone, in the order all() returns them. It returns 1 in both
     * cases.
     */
    private static int cmdZoneList(CommandContext<CommandSourceStack> ctx) {
        List<PvpZone> zones = PvpZones.get(ctx.getSource().m_81377_()).all();
        reply(ctx, Component.m_237113_("§6=== Zones PvP (" + zones.size() + ") ===").m_130940_(ChatFormatting.GOLD));
        if (zones.isEmpty()) {
            reply(ctx, Component.m_237113_("§7Aucune zone définie."));
            return 1;
        }
        for (PvpZone z : zones) {
            reply(ctx, Component.m_237113_("§7- §f" + z.describe()));
        }
        return 1;
    }

    /**
     * byName returning null becomes a failure message and result 0.
     */
    private static int cmdZoneInfo(CommandContext<CommandSourceStack> ctx) {
        String name = StringArgumentType.getString(ctx, "name");
        PvpZone z = PvpZones.get(ctx.getSource().m_81377_()).byName(name);
        if (z == null) {
            fail(ctx, "Zone introuvable : " + name);
            return 0;
        }
        reply(ctx, Component.m_237113_("§6[Zone] §f" + z.describe()));
        return 1;
    }

    /**
     * Collects the zone names from PvpZones on each request, so zones added or removed since
     * registration are reflected in tab completion for remove and info.
     */
    private static CompletableFuture<Suggestions> suggestZones(CommandContext<CommandSourceStack> ctx,
                                                               SuggestionsBuilder b) {
        return SharedSuggestionProvider.m_82981_(
                PvpZones.get(ctx.getSource().m_81377_()).all().stream().map(PvpZone::getName), b);
    }

    // ============================================================ /pvp lang & help

    private static int cmdLang(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        // The code is lowercased before validation, so EN and en are treated alike. Anything
        // isSupported rejects fails with the fr/en hint.
        ServerPlayer player = ctx.getSource().m_81375_();
        String code = StringArgumentType.getString(ctx, "code").toLowerCase();
        if (!PvpI18n.isSupported(code)) {
            fail(ctx, "Langue inconnue: " + code + " (fr, en)");
            return 0;
        }
        // Validation comes before the capability lookup, so an unknown code never touches player
        // data. A missing PvpData returns 0 without sending a message.
        PvpData data = PvpCapabilities.get(player);
        if (data == null) {
            return 0;
        }
        // The language is stored first and PvpManager.syncTo is called for the player. Only then
        // is the confirmation built through PvpI18n with the new code, so it comes out in the
        // language just chosen.
        data.setLanguage(code);
        PvpManager.syncTo(player);
        // Passes false as the second flag, unlike reply, which passes true.
        ctx.getSource().m_288197_(() -> PvpI18n.component(code, "lang.set"), false);
        return 1;
    }

    /**
     * Player lines are always shown. Operator lines are added only when the source passes the same
     * m_6761_(2) check that guards the admin, config and zone trees.
     */
    private static int cmdHelp(CommandContext<CommandSourceStack> ctx) {
        reply(ctx, Component.m_237113_("§6=== PvP Switch ===").m_130940_(ChatFormatting.GOLD));
        reply(ctx, Component.m_237113_("§e/pvp §7— change ton mode (PvP <-> protégé)"));
        reply(ctx, Component.m_237113_("§e/pvp on|off|toggle §7— force/bascule ton mode"));
        reply(ctx, Component.m_237113_("§e/pvp status §7— ton mode + cooldown restant"));
        reply(ctx, Component.m_237113_("§e/pvp lang <fr|en> §7— langue des messages"));
        if (ctx.getSource().m_6761_(2)) {
            reply(ctx, Component.m_237113_("§c/pvp admin set <joueur> on|off §7— forcer un joueur"));
            reply(ctx, Component.m_237113_("§c/pvp admin status|reset <joueur> §7, §c/pvp admin refreshnames"));
            reply(ctx, Component.m_237113_("§c/pvp config show §7— voir la config"));
            reply(ctx, Component.m_237113_("§c/pvp config cooldown <s> §7, §ccombattag <s> §7, §cboth <bool>"));
            reply(ctx, Component.m_237113_("§c/pvp config enabled|defaultprotected|projectiles|explosions|pets|magic|namecolor <bool>"));
            reply(ctx, Component.m_237113_("§c/pvp config logtoggles|logblocked|logfile <bool> §7— journalisation"));
            reply(ctx, Component.m_237113_("§c/pvp zone add <nom> safe|arena <pos1> <pos2> [dimension] §7— créer une zone"));
            reply(ctx, Component.m_237113_("§c/pvp zone radius <nom> safe|arena <rayon> §7— zone autour de toi"));
            reply(ctx, Component.m_237113_("§c/pvp zone remove|info <nom> §7, §c/pvp zone list"));
        }
        return 1;
    }

    /**
     * All success output in this class, except the language confirmation, goes through here with
     * the flag set to true. The message is wrapped in a supplier because m_288197_ takes one.
     */
    private static void reply(CommandContext<CommandSourceStack> ctx, Component msg) {
        ctx.getSource().m_288197_(() -> msg, true);
    }

    /**
     * Wraps plain text without adding § codes and sends it through m_81352_. Callers return 0
     * themselves after calling it.
     */
    private static void fail(CommandContext<CommandSourceStack> ctx, String msg) {
        ctx.getSource().m_81352_(Component.m_237113_(msg));
    }
}
