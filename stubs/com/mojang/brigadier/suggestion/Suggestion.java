// Stand-in of the host: a small working replacement of Brigadier's Suggestion.
package com.mojang.brigadier.suggestion;

public class Suggestion {
    private final String text;

    Suggestion(String text) { this.text = text; }

    public String getText() { return text; }
}
