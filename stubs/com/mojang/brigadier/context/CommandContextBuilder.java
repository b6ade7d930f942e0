// Stand-in of the host: a small working replacement of Brigadier's CommandContextBuilder.
package com.mojang.brigadier.context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;

public class CommandContextBuilder<S> {
    private final S source;
    private final CommandNode<S> rootNode;
    private final Map<String, Object> arguments = new HashMap<>();
    private final List<CommandNode<S>> nodes = new ArrayList<>();
    private final List<int[]> ranges = new ArrayList<>();
    private Command<S> command;

    public CommandContextBuilder(S source, CommandNode<S> rootNode) {
        this.source = source;
        this.rootNode = rootNode;
    }

    public S getSource() { return source; }
    public List<CommandNode<S>> getNodes() { return nodes; }
    public Command<S> getCommand() { return command; }
    public CommandContext<S> build() { return new CommandContext<>(source, Map.copyOf(arguments)); }

    public CommandContextBuilder<S> withArgument(String name, Object value) {
        arguments.put(name, value);
        return this;
    }

    public CommandContextBuilder<S> withNode(CommandNode<S> node, int start, int end) {
        nodes.add(node);
        ranges.add(new int[] {start, end});
        return this;
    }

    public CommandContextBuilder<S> withCommand(Command<S> command) {
        this.command = command;
        return this;
    }

    public CommandContextBuilder<S> copy() {
        CommandContextBuilder<S> copy = new CommandContextBuilder<>(source, rootNode);
        copy.arguments.putAll(arguments);
        copy.nodes.addAll(nodes);
        copy.ranges.addAll(ranges);
        copy.command = command;
        return copy;
    }

    /** The node whose children may complete the word at the cursor, and where that word starts. */
    public SuggestionContext<S> findSuggestionContext(int cursor) {
        // Only the last node's range is checked; Brigadier searches every node for the one holding
        // the cursor.
        int last = nodes.size() - 1;
        if (last < 0) return new SuggestionContext<>(rootNode, 0);
        int[] range = ranges.get(last);
        if (range[1] < cursor) return new SuggestionContext<>(target(nodes.get(last)), range[1] + 1);
        return new SuggestionContext<>(last == 0 ? rootNode : target(nodes.get(last - 1)), range[0]);
    }

    private static <S> CommandNode<S> target(CommandNode<S> node) {
        return node.getRedirect() != null ? node.getRedirect() : node;
    }
}
