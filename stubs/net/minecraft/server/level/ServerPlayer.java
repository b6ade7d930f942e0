// Stand-in of the host: Minecraft's ServerPlayer. What it receives is printed as "[Name] text".
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.f_8924_ = server;
    }

    public ServerLevel m_284548_() { return (ServerLevel) level; }

    @Override
    public void m_213846_(Component message) {
        f_8924_.say("[" + m_6302_() + "] " + message.getString());
    }

    @Override
    public void m_5661_(Component message, boolean actionBar) {
        f_8924_.say("[" + m_6302_() + (actionBar ? " actionbar] " : "] ") + message.getString());
    }
}
