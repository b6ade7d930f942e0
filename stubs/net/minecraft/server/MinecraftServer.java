// Stand-in of the host: Minecraft's integrated server (three dimensions, a game clock, players, ops,
// the scoreboard and the commands). What players and the console receive goes to its output. The clock is
// kept in world/level.dat and the operators in ops.txt.
package net.minecraft.server;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {
    private final File dir;
    private final Consumer<String> out;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    private final Scoreboard scoreboard = new Scoreboard();
    private final Commands commands = new Commands();
    private final Set<String> ops = new HashSet<>();
    public long gameTime;

    public MinecraftServer(File dir, Consumer<String> out) {
        this.dir = dir;
        this.out = out;
        File world = new File(dir, "world");
        levels.put(Level.f_46428_, new ServerLevel(this, Level.f_46428_, -64, 384, new File(world, "data")));
        levels.put(Level.f_46429_, new ServerLevel(this, Level.f_46429_, 0, 256, new File(world, "DIM-1/data")));
        levels.put(Level.f_46430_, new ServerLevel(this, Level.f_46430_, 0, 256, new File(world, "DIM1/data")));
        try {
            // Time is read from the root compound of level.dat, while Minecraft keeps it inside
            // that file's Data compound.
            if (levelFile().exists()) gameTime = NbtIo.m_128937_(levelFile()).m_128454_("Time");
            // Operators come from a plain list of names that is matched without case, while
            // Minecraft keeps them in ops.json with each player's UUID and permission level.
            if (opsFile().exists()) ops.addAll(Files.readAllLines(opsFile().toPath()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public ServerLevel m_129783_() { return levels.get(Level.f_46428_); }

    @Nullable
    public ServerLevel m_129880_(ResourceKey<Level> key) { return levels.get(key); }

    public Iterable<ServerLevel> m_129785_() { return levels.values(); }

    public Scoreboard m_129896_() { return scoreboard; }

    public PlayerList m_6846_() { return playerList; }

    public Commands m_129892_() { return commands; }

    public File m_6237_() { return dir; }

    /** Prints one line of what a player or the console receives, formatting codes left out. */
    public void say(String line) { out.accept(line.replaceAll("\u00a7.", "")); }

    public void op(String name) { ops.add(name.toLowerCase()); }

    public boolean isOp(String name) { return ops.contains(name.toLowerCase()); }

    /** The console's command source: permission level 4. */
    public CommandSourceStack m_129893_() { return new CommandSourceStack(this, null, 4); }

    public CommandSourceStack sourceOf(ServerPlayer player) {
        return new CommandSourceStack(this, player, isOp(player.m_6302_()) ? 4 : 0);
    }

    /**
     * This tick only advances the clock and fires each player's tick events, while Minecraft's
     * tick also runs the levels and posts Forge's server tick events.
     */
    public void tick() {
        gameTime++;
        for (ServerPlayer p : List.copyOf(playerList.m_11314_())) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, p));
            p.f_19797_++;
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, p));
        }
    }

    /** Saves the world data and clock, and the operators (players are saved as they leave). */
    public void saveAll() {
        levels.values().forEach(l -> l.m_8895_().m_78151_());
        CompoundTag level = new CompoundTag();
        level.m_128356_("Time", gameTime);
        try {
            NbtIo.m_128944_(level, levelFile());
            Files.write(opsFile().toPath(), ops);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private File levelFile() { return new File(dir, "world/level.dat"); }

    private File opsFile() { return new File(dir, "ops.txt"); }
}
