// Stand-in for Brigadier (Mojang's command library, not served here): root node.
package com.mojang.brigadier.tree;

public class RootCommandNode<S> extends CommandNode<S> {
    public RootCommandNode() { super(null); }

    public String getName() { return ""; }
}
