// Stand-in of the host: Minecraft's CommandSourceStack, for a player or the console (permission level 4).
package net.minecraft.commands;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack implements SharedSuggestionProvider {
    private static final SimpleCommandExceptionType ERROR_NOT_PLAYER =
            new SimpleCommandExceptionType(new LiteralMessage("A player is required to run this command here"));

    private final MinecraftServer server;
    @Nullable private final ServerPlayer player;
    private final int permission;

    public CommandSourceStack(MinecraftServer server, @Nullable ServerPlayer player, int permission) {
        this.server = server;
        this.player = player;
        this.permission = permission;
    }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) throw ERROR_NOT_PLAYER.create();
        return player;
    }

    public MinecraftServer m_81377_() { return server; }

    public String m_81368_() { return player != null ? player.m_6302_() : "Server"; }

    public ServerLevel m_81372_() { return player != null ? player.m_284548_() : server.m_129783_(); }

    /**
     * With no player this stub gives the fixed position (0, 64, 0), whereas Minecraft's console
     * source sits at the overworld's shared spawn.
     */
    public BlockPos position() { return player != null ? player.m_20183_() : new BlockPos(0, 64, 0); }

    @Override
    public boolean m_6761_(int level) { return permission >= level; }

    /** sendSuccess: to this source, and with allowLogging to the other operators and the console. */
    public void m_288197_(Supplier<Component> message, boolean allowLogging) {
        Component text = message.get();
        m_81352_(text);
        // Minecraft relays to operators only while the sendCommandFeedback game rule is on, and to
        // the console only while logAdminCommands is on. This stub checks neither rule.
        if (!allowLogging) return;
        String relayed = "[" + m_81368_() + ": " + text.getString() + "]";
        for (ServerPlayer p : server.m_6846_().m_11314_()) {
            if (p != player && server.isOp(p.m_6302_())) p.m_213846_(Component.m_237113_(relayed));
        }
        if (player != null) server.say("[console] " + relayed);
    }

    /** sendFailure: to this source only. */
    public void m_81352_(Component message) {
        if (player != null) player.m_213846_(message);
        else server.say("[console] " + message.getString());
    }
}
