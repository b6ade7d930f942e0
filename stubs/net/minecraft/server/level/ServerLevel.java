// Stand-in of the host: Minecraft's ServerLevel. Sounds reach the players near them, printed as "[Name sound] id volume pitch".
package net.minecraft.server.level;

import java.io.File;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, int minY, int height, File dataDir) {
        super(dimension, false, minY, height);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(dataDir);
    }

    public MinecraftServer m_7654_() { return server; }

    public DimensionDataStorage m_8895_() { return dataStorage; }

    @Override
    public long m_46467_() { return server.gameTime; }

    @Override
    public void m_5594_(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        double range = 16.0 * Math.max(1.0f, volume);
        for (ServerPlayer p : server.m_6846_().m_11314_()) {
            BlockPos at = p.m_20183_();
            // Distance is measured from the player's floored block to the block's corner, while
            // Minecraft uses the player's exact position and the block's centre.
            double dx = at.x() - pos.x(), dy = at.y() - pos.y(), dz = at.z() - pos.z();
            if (p != except && p.m_9236_() == this && dx * dx + dy * dy + dz * dz <= range * range) {
                server.say("[" + p.m_6302_() + " sound] " + sound.m_11660_() + " " + volume + " " + pitch);
            }
        }
    }
}
