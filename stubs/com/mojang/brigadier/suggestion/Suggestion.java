// Stand-in for Brigadier (Mojang's command library, not served here): one suggestion.
package com.mojang.brigadier.suggestion;

public record Suggestion(int getStart, String getText) {
}
