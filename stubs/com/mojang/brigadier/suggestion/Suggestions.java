// Stand-in for Brigadier (Mojang's command library, not served here): sorted unique suggestions.
package com.mojang.brigadier.suggestion;

import java.util.*;

public class Suggestions {
    private final List<Suggestion> list;

    public Suggestions(Collection<Suggestion> suggestions) {
        Map<String, Suggestion> sorted = new TreeMap<>(String.CASE_INSENSITIVE_ORDER.thenComparing(String::compareTo));
        suggestions.forEach(s -> sorted.putIfAbsent(s.getText(), s));
        list = List.copyOf(sorted.values());
    }

    public List<Suggestion> getList() { return list; }
}
