// Stand-in of the host: a small working replacement of Brigadier's Suggestions.
package com.mojang.brigadier.suggestion;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;

public class Suggestions {
    private final List<Suggestion> suggestions;

    Suggestions(List<Suggestion> suggestions) { this.suggestions = suggestions; }

    public List<Suggestion> getList() { return suggestions; }

    public static CompletableFuture<Suggestions> empty() {
        return CompletableFuture.completedFuture(new Suggestions(List.of()));
    }

    /** All the suggestions once per text, sorted ignoring case. */
    public static Suggestions merge(String command, Collection<Suggestions> input) {
        // Ignores command and keeps no text range, which Brigadier computes; duplicates are
        // dropped by text alone.
        Map<String, Suggestion> sorted =
                new TreeMap<>(String.CASE_INSENSITIVE_ORDER.thenComparing(Comparator.naturalOrder()));
        input.forEach(s -> s.suggestions.forEach(x -> sorted.putIfAbsent(x.getText(), x)));
        return new Suggestions(List.copyOf(sorted.values()));
    }
}
