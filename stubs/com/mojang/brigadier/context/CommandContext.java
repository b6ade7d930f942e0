// Stand-in of the host: a small working replacement of Brigadier's CommandContext.
package com.mojang.brigadier.context;

import java.util.Map;

public class CommandContext<S> {
    private final S source;
    private final Map<String, Object> arguments;

    CommandContext(S source, Map<String, Object> arguments) {
        this.source = source;
        this.arguments = arguments;
    }

    public S getSource() { return source; }

    public <V> V getArgument(String name, Class<V> clazz) {
        // clazz is ignored; Brigadier throws IllegalArgumentException on a type mismatch.
        Object result = arguments.get(name);
        if (result == null) {
            throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
        }
        @SuppressWarnings("unchecked") V value = (V) result;
        return value;
    }
}
