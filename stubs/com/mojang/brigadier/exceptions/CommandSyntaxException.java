// Stand-in for Brigadier (Mojang's command library, not served here): error with input position.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    private final String input;
    private final int cursor;

    public CommandSyntaxException(String message, String input, int cursor) {
        super(message);
        this.input = input;
        this.cursor = cursor;
    }

    public String getRawMessage() { return super.getMessage(); }

    @Override
    public String getMessage() {
        return input == null ? getRawMessage() : getRawMessage() + " at position " + cursor + ": "
                + input.substring(Math.max(0, cursor - 10), cursor) + "<--[HERE]";
    }
}
