// Stand-in of the host: Minecraft's EntityArgument for one player, by name or @s.
package net.minecraft.commands.arguments;

import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument implements ArgumentType<String> {
    private static final SimpleCommandExceptionType NO_PLAYERS_FOUND =
            new SimpleCommandExceptionType(new LiteralMessage("No player was found"));

    public static EntityArgument m_91466_() { return new EntityArgument(); }

    public static ServerPlayer m_91474_(CommandContext<CommandSourceStack> ctx, String name) throws CommandSyntaxException {
        String selector = ctx.getArgument(name, String.class);
        // For @s from a non-player source, Minecraft throws its no-player-found error.
        if (selector.equals("@s")) return ctx.getSource().m_81375_();
        ServerPlayer player = ctx.getSource().m_81377_().m_6846_().m_11255_(selector);
        if (player == null) throw NO_PLAYERS_FOUND.create();
        return player;
    }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        // Minecraft parses full selectors with bracketed options, and also UUIDs. This stub keeps
        // whatever word follows @, and only @s gets special handling later.
        boolean self = reader.canRead() && reader.peek() == '@';
        if (self) reader.skip();
        return (self ? "@" : "") + reader.readUnquotedString();
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> ctx, SuggestionsBuilder builder) {
        if (!(ctx.getSource() instanceof CommandSourceStack source)) return Suggestions.empty();
        Stream<String> names = source.m_81377_().m_6846_().m_11314_().stream().map(ServerPlayer::m_6302_);
        return SharedSuggestionProvider.m_82981_(Stream.concat(names, Stream.of("@s")), builder);
    }
}
