// Stand-in of the host: a small working replacement of Brigadier's LiteralCommandNode.
package com.mojang.brigadier.tree;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public class LiteralCommandNode<S> extends CommandNode<S> {
    private final String literal;

    public LiteralCommandNode(String literal, Command<S> command, Predicate<S> requirement, CommandNode<S> redirect) {
        super(command, requirement, redirect);
        this.literal = literal;
    }


    @Override
    public String getName() { return literal; }

    /** Only called when the next word is this literal, so it is read as is. */
    @Override
    public void parse(StringReader reader, CommandContextBuilder<S> contextBuilder) {
        int start = reader.getCursor();
        // Brigadier checks that the text matches the literal and is followed by a space or the
        // end, and throws literalIncorrect if not. This stub skips the literal's length without
        // checking.
        reader.setCursor(start + literal.length());
        contextBuilder.withNode(this, start, reader.getCursor());
    }

    @Override
    public CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        if (!literal.toLowerCase(Locale.ROOT).startsWith(builder.getRemainingLowerCase())) return Suggestions.empty();
        return builder.suggest(literal).buildFuture();
    }
}
