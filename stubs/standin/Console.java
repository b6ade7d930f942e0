// Stand-in of the host: the server console. It loads the mod as Forge would (the @Mod class and every
// @Mod.EventBusSubscriber class found in the mod's classes, its configs, the setup events), starts the integrated
// server with one local client, and runs console lines, printing what each player and the console receive.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.mojang.brigadier.suggestion.Suggestion;

import net.minecraft.Util;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.server.ServerLifecycleHooks;

public final class Console {
    private final File dir;
    private final Consumer<String> out;
    private final Minecraft client = Minecraft.m_91087_();
    private final Map<String, Wolf> pets = new HashMap<>();
    private List<KeyMapping> keys = List.of();
    private Map<String, IGuiOverlay> overlays = Map.of();
    private MinecraftServer server;

    public Console(File dir, Consumer<String> out) {
        this.dir = dir;
        this.out = out;
    }

    /** Runs the console in the folder given (the current one by default) on standard input. */
    public static void main(String[] args) throws Exception {
        PrintStream stdout = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        Console console = new Console(new File(args.length > 0 ? args[0] : "."), stdout::println);
        console.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            if (!console.run(line)) return;
        }
        console.stop();
    }

    /** Loads the mod and starts the server. */
    public void start() throws Exception {
        // Util's time source follows game time here instead of the wall clock that Minecraft
        // reads: it gives 50,000,000 ns per unit of server.gameTime, so a gameTime of 20 reads as
        // one second.
        Util.timeSource = () -> server.gameTime * 50_000_000L;
        ((EventBus) MinecraftForge.EVENT_BUS).unregisterAll();
        IEventBus modBus = new EventBus();
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(modBus);
        List<Class<?>> classes = modClasses();
        String modId = null;
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod == null) continue;
            modId = mod.value();
            c.getDeclaredConstructor().newInstance();
        }
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub != null && Arrays.asList(sub.value()).contains(FMLEnvironment.dist)) {
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }
        }
        for (Map.Entry<ModConfig.Type, ForgeConfigSpec> config : context.configs().entrySet()) {
            // Every config type, server included, is read from and saved to
            // config/<modid>-<type>.toml here. Forge instead keeps server configs in each world's
            // serverconfig folder.
            File file = new File(dir, "config/" + modId + "-" + config.getKey().extension() + ".toml");
            file.getParentFile().mkdirs();
            CommentedFileConfig toml = CommentedFileConfig.builder(file).sync().preserveInsertionOrder().build();
            toml.load();
            if (config.getValue().correct(toml) > 0) toml.save();
            config.getValue().setConfig(toml);
        }
        modBus.post(new RegisterCapabilitiesEvent());
        FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
        modBus.post(setup);
        setup.runEnqueuedWork();
        RegisterKeyMappingsEvent keyEvent = new RegisterKeyMappingsEvent();
        modBus.post(keyEvent);
        keys = keyEvent.mappings();
        RegisterGuiOverlaysEvent overlayEvent = new RegisterGuiOverlaysEvent();
        modBus.post(overlayEvent);
        overlays = overlayEvent.overlays();
        server = new MinecraftServer(dir, out);
        ServerLifecycleHooks.setCurrentServer(server);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.m_129892_().m_82094_()));
    }

    /** The classes of every mod on the class path: those beside a META-INF/mods.toml. */
    private static List<Class<?>> modClasses() throws Exception {
        ClassLoader loader = Console.class.getClassLoader();
        List<Class<?>> classes = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            Path root = Paths.get(url.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path f : files.filter(p -> p.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(f).toString().replace(File.separatorChar, '.');
                    classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
                }
            }
        }
        return classes;
    }

    /** The players leave (and are saved), the world data is saved, and the server stops. */
    public void stop() {
        disconnectClient();
        PlayerList players = server.m_6846_();
        List.copyOf(players.m_11314_()).forEach(players::leave);
        server.saveAll();
    }

    /** Runs one console line; false once the server has stopped. */
    public boolean run(String line) {
        try {
            return runLine(line);
        } catch (NumberFormatException e) {
            out.accept("[console] Not a number: " + line);
            return true;
        }
    }

    private boolean runLine(String line) {
        String[] w = line.strip().split("\\s+");
        if (w[0].isEmpty()) return true;
        PlayerList players = server.m_6846_();
        ServerPlayer player = players.m_11255_(w[0]);
        if (line.startsWith("/")) {
            server.m_129892_().m_230957_(server.m_129893_(), line.strip());
        } else if (w.length > 1 && w[1].startsWith("/") && player != null) {
            server.m_129892_().m_230957_(server.sourceOf(player), line.substring(line.indexOf('/')).strip());
        } else if (w.length > 2 && w[1].equals("tab") && player != null) {
            String partial = line.substring(line.indexOf('/') + 1);
            var dispatcher = server.m_129892_().m_82094_();
            List<Suggestion> found = dispatcher.getCompletionSuggestions(dispatcher.parse(partial, server.sourceOf(player))).join().getList();
            out.accept("[" + player.m_6302_() + " tab] " + found.stream().map(Suggestion::getText).collect(Collectors.joining(" ")));
        } else if (w.length > 2 && w[1].equals("hit") && player != null) {
            hit(player, w[2], w.length > 3 ? w[3] : "melee");
        } else if (w.length == 3 && w[1].equals("tame") && player != null) {
            Wolf wolf = new Wolf(player.m_9236_(), w[2], player);
            wolf.moveTo(player.m_9236_(), player.x + 1, player.y, player.z);
            pets.put(w[2].toLowerCase(), wolf);
            out.accept("[console] " + w[2] + " the wolf now belongs to " + player.m_6302_());
        } else if (w.length >= 5 && w[1].equals("tp") && player != null) {
            ServerLevel level = w.length > 5 ? server.m_129880_(new ResourceKey<>(new ResourceLocation(w[5]))) : player.m_284548_();
            if (level == null) out.accept("[console] Unknown dimension " + w[5]);
            else players.teleport(player, level, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
        } else if (w.length == 2 && w[1].equals("die") && player != null) {
            out.accept("[console] " + player.m_6302_() + " died");
            players.respawn(player);
        } else if (w.length == 2 && w[0].equals("join")) {
            if (players.m_11255_(w[1]) == null) join(w[1]);
        } else if (w.length == 2 && w[0].equals("leave") && players.m_11255_(w[1]) != null) {
            if (client.f_91074_ != null && client.f_91074_.name().equalsIgnoreCase(w[1])) disconnectClient();
            else leave(players.m_11255_(w[1]));
        } else if (w.length == 2 && w[0].equals("op")) {
            server.op(w[1]);
            out.accept("[console] Made " + w[1] + " a server operator");
        } else if (w.length == 2 && w[0].equals("client")) {
            disconnectClient();
            if (players.m_11255_(w[1]) != null) leave(players.m_11255_(w[1]));
            client.f_91074_ = new LocalPlayer(w[1]);
            join(w[1]);
        } else if (w[0].equals("tick") && w.length <= 2) {
            for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) tick();
        } else if (line.strip().equals("list")) {
            out.accept("[console] There are " + players.m_11314_().size() + " players online: " + players.m_11314_().stream()
                    .map(p -> prefix(p) + p.m_6302_()).collect(Collectors.joining(", ")));
        } else if (line.strip().equals("key")) {
            client.m_91152_(null);
            keys.forEach(KeyMapping::press);
        } else if (line.strip().equals("inventory")) {
            if (client.f_91074_ == null) out.accept("[button] no client");
            else {
                if (!(client.f_91080_ instanceof InventoryScreen)) client.m_91152_(new InventoryScreen());
                printButtons();
            }
        } else if (line.strip().equals("click")) {
            Button button = buttons().stream().findFirst().orElse(null);
            if (button == null) out.accept("[button] none");
            else if (!button.f_93623_) out.accept("[button] inactive");
            else button.m_5691_();
        } else if (line.strip().equals("hud")) {
            client.m_91152_(null);
            GuiGraphics graphics = new GuiGraphics(out);
            overlays.values().forEach(o -> o.render(new ForgeGui(), graphics, 0f, 427, 240));
        } else if (line.strip().equals("stop")) {
            stop();
            return false;
        } else {
            out.accept("[console] Unknown line: " + line);
        }
        return true;
    }

    private void join(String name) {
        server.m_6846_().join(name);
        out.accept("[console] " + name + " joined the game");
    }

    private void leave(ServerPlayer player) {
        server.m_6846_().leave(player);
        out.accept("[console] " + player.m_6302_() + " left the game");
    }

    /** The local client leaves the server, and its player with it. */
    private void disconnectClient() {
        if (client.f_91074_ == null) return;
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        ServerPlayer player = server.m_6846_().m_11255_(client.f_91074_.name());
        client.f_91074_ = null;
        client.m_91152_(null);
        if (player != null) leave(player);
    }

    private void hit(ServerPlayer attacker, String targetName, String kind) {
        LivingEntity target = server.m_6846_().m_11255_(targetName);
        if (target == null) target = pets.get(targetName.toLowerCase());
        if (target == null) {
            out.accept("[console] No target " + targetName);
            return;
        }
        DamageSource source = new DamageSource(switch (kind) {
            case "arrow" -> DamageTypes.ARROW;
            case "explosion" -> DamageTypes.PLAYER_EXPLOSION;
            case "magic" -> DamageTypes.f_268530_;
            default -> DamageTypes.PLAYER_ATTACK;
        }, attacker);
        // Damage is a fixed amount here rather than being worked out from a weapon and attributes
        // as in the game: 1 for melee and 6 for any other kind. An unrecognised kind such as
        // "fire" therefore counts as a player attack and deals 6.
        target.m_6469_(source, kind.equals("melee") ? 1.0f : 6.0f);
    }

    private void tick() {
        server.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    private String prefix(ServerPlayer player) {
        PlayerTeam team = server.m_129896_().m_83500_(player.m_6302_());
        return team == null ? "" : team.m_83364_().getString();
    }

    /** The buttons of the open screen. */
    private List<Button> buttons() {
        if (client.f_91080_ == null) return List.of();
        return client.f_91080_.m_6702_().stream().filter(Button.class::isInstance).map(Button.class::cast).toList();
    }

    private void printButtons() {
        List<Button> buttons = buttons();
        if (buttons.isEmpty()) out.accept("[button] none");
        for (Button b : buttons) {
            out.accept("[button] " + b.m_6035_().getString() + " | " + b.tooltip().message().getString().replace("\n", " / ")
                    + " | " + (b.f_93623_ ? "active" : "inactive") + " at " + b.x + "," + b.y);
        }
    }
}
