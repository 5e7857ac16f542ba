// Stand-in for Brigadier (Mojang's command library, not served here): parses, runs and completes commands.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.*;
import com.mojang.brigadier.tree.*;
import java.util.*;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /**
     * Unlike Brigadier, which tries every relevant child, keeps the best parse and checks each
     * node's requirement, this takes the first child that parses, literals before arguments.
     */
    public ParseResults<S> parse(String input, S source) {
        StringReader r = new StringReader(input);
        CommandContext<S> ctx = new CommandContext<>(source);
        List<CommandSyntaxException> errors = new ArrayList<>();
        CommandNode<S> node = root;
        while (r.canRead()) {
            int start = r.getCursor();
            CommandNode<S> next = null;
            for (CommandNode<S> child : node.getChildren().stream()
                    .sorted(Comparator.comparing(c -> c instanceof ArgumentCommandNode)).toList()) {
                r.setCursor(start + (node == root ? 0 : 1));
                String name = child.getName();
                try {
                    Object value = null;
                    if (child instanceof ArgumentCommandNode<S, ?> arg) {
                        value = arg.getType().parse(r);
                    } else if ((r.getRemaining() + " ").startsWith(name + " ")) {
                        r.setCursor(r.getCursor() + name.length());
                    } else {
                        continue;
                    }
                    if (!r.canRead() || r.peek() == ' ') {
                        if (value != null) {
                            ctx.putArgument(name, value);
                        }
                        next = child;
                        break;
                    }
                } catch (CommandSyntaxException e) {
                    errors.add(e);
                }
            }
            if (next == null) {
                r.setCursor(start);
                break;
            }
            node = next;
        }
        return new ParseResults<>(ctx, node, r, errors);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        return execute(parse(input, source));
    }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        StringReader r = parse.getReader();
        Command<S> command = parse.getNode().getCommand();
        boolean atRoot = parse.getNode() instanceof RootCommandNode;
        // Brigadier rethrows the parse error when exactly one was collected; here the collected
        // errors are ignored and only these generic messages are thrown.
        if (atRoot || r.canRead()) {
            throw new CommandSyntaxException(atRoot ? "Unknown command" : "Incorrect argument for command",
                    r.getString(), r.getCursor() + (atRoot ? 0 : 1));
        }
        if (command == null) {
            throw new CommandSyntaxException("Unknown or incomplete command", r.getString(), r.getCursor());
        }
        return command.run(parse.getContext());
    }

    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        String input = parse.getReader().getString();
        int start = input.lastIndexOf(' ') + 1;
        ParseResults<S> before = parse(input.substring(0, Math.max(0, start - 1)), parse.getContext().getSource());
        List<Suggestion> all = new ArrayList<>();
        // Completes only the last space-separated word. Argument nodes without custom suggestions
        // give nothing here, where Brigadier asks their argument type.
        for (CommandNode<S> child : before.getReader().canRead() ? List.<CommandNode<S>>of()
                : before.getNode().getChildren()) {
            String name = child.getName();
            SuggestionsBuilder b = new SuggestionsBuilder(input, start);
            try {
                if (child instanceof ArgumentCommandNode<S, ?> arg && arg.getCustomSuggestions() != null) {
                    all.addAll(arg.getCustomSuggestions().getSuggestions(before.getContext(), b).join().getList());
                } else if (child instanceof LiteralCommandNode
                        && name.toLowerCase(Locale.ROOT).startsWith(b.getRemainingLowerCase())) {
                    all.add(new Suggestion(start, name));
                }
            } catch (CommandSyntaxException ignored) {
            }
        }
        return CompletableFuture.completedFuture(new Suggestions(all));
    }
}
