// Stand-in of the host: a small working replacement of Brigadier's LiteralMessage.
package com.mojang.brigadier;

public class LiteralMessage implements Message {
    private final String string;

    public LiteralMessage(String string) { this.string = string; }

    @Override
    public String getString() { return string; }
}
