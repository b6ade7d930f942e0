// Stand-in of the host: a small working replacement of Brigadier's SimpleCommandExceptionType.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;
import com.mojang.brigadier.StringReader;

public class SimpleCommandExceptionType {
    private final Message message;

    public SimpleCommandExceptionType(Message message) { this.message = message; }

    public CommandSyntaxException create() { return new CommandSyntaxException(message, null); }

    public CommandSyntaxException createWithContext(StringReader reader) {
        return new CommandSyntaxException(message, reader);
    }
}
