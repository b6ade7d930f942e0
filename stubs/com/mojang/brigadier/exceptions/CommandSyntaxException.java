// Stand-in of the host: a small working replacement of Brigadier's CommandSyntaxException.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;
import com.mojang.brigadier.StringReader;

public class CommandSyntaxException extends Exception {
    public static final BuiltInExceptionProvider BUILT_IN_EXCEPTIONS = new BuiltInExceptionProvider() { };
    private final Message message;
    private final String input;
    private final int cursor;

    CommandSyntaxException(Message message, StringReader reader) {
        // Stack traces are always off here; Brigadier keeps them unless disabled.
        super(message.getString(), null, false, false);
        this.message = message;
        this.input = reader == null ? null : reader.getString();
        this.cursor = reader == null ? -1 : reader.getCursor();
    }

    public String getInput() { return input; }
    public int getCursor() { return cursor; }

    /** The message, then where it happened: up to 10 characters before the cursor and a marker. */
    @Override
    public String getMessage() {
        if (input == null || cursor < 0) return message.getString();
        int end = Math.min(input.length(), cursor);
        return message.getString() + " at position " + cursor + ": " + (end > 10 ? "..." : "")
                + input.substring(Math.max(0, end - 10), end) + "<--[HERE]";
    }
}
