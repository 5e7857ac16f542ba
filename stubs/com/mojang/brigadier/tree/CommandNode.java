// Stand-in for Brigadier (Mojang's command library, not served here): tree node with ordered children.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import java.util.*;

public abstract class CommandNode<S> {
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    private final Command<S> command;

    protected CommandNode(Command<S> command) { this.command = command; }

    public abstract String getName();
    public Command<S> getCommand() { return command; }
    public Collection<CommandNode<S>> getChildren() { return children.values(); }
    public void addChild(CommandNode<S> node) { children.put(node.getName(), node); }
}
