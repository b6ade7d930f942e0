// Stand-in of the host: Minecraft's SharedSuggestionProvider.
package net.minecraft.commands;

import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public interface SharedSuggestionProvider {
    boolean m_6761_(int level);

    /** Suggests the strings that start with what was typed. */
    static CompletableFuture<Suggestions> m_82981_(Stream<String> strings, SuggestionsBuilder builder) {
        // Minecraft also matches where the typed text follows an underscore inside a candidate,
        // but this stub matches prefixes only.
        String typed = builder.getRemainingLowerCase();
        strings.filter(s -> s.toLowerCase().startsWith(typed)).forEach(builder::suggest);
        return builder.buildFuture();
    }

    static CompletableFuture<Suggestions> m_82970_(Iterable<String> strings, SuggestionsBuilder builder) {
        return m_82981_(StreamSupport.stream(strings.spliterator(), false), builder);
    }
}
