// Stand-in for Brigadier's CommandDispatcher, its node builder, callbacks and SuggestionsBuilder.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

public class CommandDispatcher<S> {
    private final Node<S> root = new Node<>("", false);

    public void register(Node<S> node) { root.then(node); }

    public int execute(String line, S source) {
        var context = new CommandContext<>(source);
        Node<S> node = walk(line.split(" "), 0, context);
        // Throws IllegalArgumentException here, unlike Brigadier, which throws its checked
        // CommandSyntaxException.
        if (node == null || node.command == null) throw new IllegalArgumentException("Unknown or incomplete command: /" + line);
        return node.command.run(context);
    }

    public List<String> suggest(String line, S source) {
        var context = new CommandContext<>(source);
        String[] words = line.split(" ", -1);
        Node<S> node = walk(words, 1, context);
        var builder = new SuggestionsBuilder();
        if (node != null) for (Node<S> child : node.children) {
            if (!child.requirement.test(source)) continue;
            // The provider's returned future is ignored and only what it adds to the builder
            // counts, unlike Brigadier, which merges those futures.
            if (child.suggestions != null) child.suggestions.getSuggestions(context, builder);
            else if (!child.argument && child.name.startsWith(words[words.length - 1])) builder.suggest(child.name);
        }
        return builder.suggestions;
    }

    private Node<S> walk(String[] words, int skip, CommandContext<S> context) {
        Node<S> node = root;
        for (int i = 0; i < words.length - skip && node != null; i++) node = node.child(words[i], context);
        return node;
    }

    public interface Command<S> { int run(CommandContext<S> context); }

    public interface SuggestionProvider<S> { CompletableFuture<List<String>> getSuggestions(CommandContext<S> context, SuggestionsBuilder builder); }

    public static class SuggestionsBuilder {
        private final List<String> suggestions = new ArrayList<>();

        public void suggest(String text) { suggestions.add(text); }

        public CompletableFuture<List<String>> buildFuture() { return CompletableFuture.completedFuture(suggestions); }
    }

    /** A literal or argument node and its builder; a failed requirement hides it. */
    public static class Node<S> {
        private final String name;
        private final boolean argument;
        private final List<Node<S>> children = new ArrayList<>();
        private Predicate<S> requirement = source -> true;
        private Command<S> command;
        private SuggestionProvider<S> suggestions;

        public Node(String name, boolean argument) { this.name = name; this.argument = argument; }

        public Node<S> then(Node<S> child) { children.add(child); return this; }

        public Node<S> requires(Predicate<S> requirement) { this.requirement = requirement; return this; }

        public Node<S> suggests(SuggestionProvider<S> suggestions) { this.suggestions = suggestions; return this; }

        public Node<S> executes(Command<S> command) { this.command = command; return this; }

        private Node<S> child(String word, CommandContext<S> context) {
            for (Node<S> child : children) {
                if (!child.requirement.test(context.getSource())) continue;
                if (child.argument) context.arguments().put(child.name, word);
                // The first fitting child in insertion order wins, so an argument added before a
                // literal takes its word; Brigadier prefers a matching literal.
                if (child.argument || child.name.equals(word)) return child;
            }
            return null;
        }
    }
}
