// Stand-in of the host: Minecraft's PlayerList. Joins, leaves, respawns and dimension changes fire Forge's
// player events; each player is saved to world/playerdata/NAME.dat (position, dimension, "ForgeCaps").
package net.minecraft.server.players;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import com.mojang.authlib.GameProfile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) { this.server = server; }

    public List<ServerPlayer> m_11314_() { return players; }

    @Nullable
    public ServerPlayer m_11255_(String name) {
        return players.stream().filter(p -> p.m_6302_().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    public ServerPlayer join(String name) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        ServerPlayer player = spawn(new GameProfile(id, name));
        File file = file(name);
        if (file.exists()) {
            CompoundTag tag = read(file);
            ServerLevel level = server.m_129880_(new ResourceKey<>(new ResourceLocation(tag.m_128461_("Dimension"))));
            player.moveTo(level != null ? level : server.m_129783_(), tag.m_128459_("X"), tag.m_128459_("Y"), tag.m_128459_("Z"));
            player.loadCaps(tag.m_128469_("ForgeCaps"));
        }
        players.add(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public void leave(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        save(player);
        players.remove(player);
        player.invalidateCaps();
    }

    /** The dead player is discarded and a new one spawns in its place; Clone hands the data on. */
    public ServerPlayer respawn(ServerPlayer old) {
        old.invalidateCaps();
        ServerPlayer player = spawn(old.m_36316_());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old));
        players.set(players.indexOf(old), player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
        return player;
    }

    public void teleport(ServerPlayer player, ServerLevel level, double x, double y, double z) {
        ResourceKey<Level> from = player.m_9236_().m_46472_();
        player.moveTo(level, x, y, z);
        if (!from.equals(level.m_46472_())) {
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(player));
        }
    }

    public void save(ServerPlayer player) {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("Dimension", player.m_9236_().m_46472_().m_135782_().toString());
        // Position is saved as separate X, Y and Z doubles, not as Minecraft's Pos list.
        tag.m_128347_("X", player.x);
        tag.m_128347_("Y", player.y);
        tag.m_128347_("Z", player.z);
        tag.m_128365_("ForgeCaps", player.saveCaps());
        try {
            file(player.m_6302_()).getParentFile().mkdirs();
            NbtIo.m_128944_(tag, file(player.m_6302_()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private ServerPlayer spawn(GameProfile profile) {
        ServerPlayer player = new ServerPlayer(server, server.m_129783_(), profile);
        // New and respawned players always start at this fixed overworld point, while Minecraft
        // uses the respawn point or the world spawn.
        player.moveTo(server.m_129783_(), 0.5, 64, 0.5);
        return player;
    }

    private File file(String name) {
        // Files are named after the player, while Minecraft names them by UUID.
        return new File(server.m_6237_(), "world/playerdata/" + name + ".dat");
    }

    private static CompoundTag read(File file) {
        try {
            return NbtIo.m_128937_(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
