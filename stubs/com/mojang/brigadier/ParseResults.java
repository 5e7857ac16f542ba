// Stand-in for Brigadier (Mojang's command library, not served here): what parsing reached.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import java.util.List;

public record ParseResults<S>(CommandContext<S> getContext, CommandNode<S> getNode, StringReader getReader,
        List<CommandSyntaxException> getExceptions) {
}
