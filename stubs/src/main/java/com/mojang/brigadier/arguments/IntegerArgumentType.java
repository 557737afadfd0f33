// Stand-in for Brigadier: a whole number within bounds. Not Brigadier's code.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class IntegerArgumentType implements ArgumentType<Integer> {
    private final int minimum, maximum;

    private IntegerArgumentType(int minimum, int maximum) { this.minimum = minimum; this.maximum = maximum; }

    public static IntegerArgumentType integer(int min, int max) { return new IntegerArgumentType(min, max); }

    public static int getInteger(CommandContext<?> context, String name) { return context.getArgument(name, Integer.class); }

    @Override
    public Integer parse(String token) throws CommandSyntaxException {
        int value;
        // Takes one whole token and reports non-numeric input as "Expected integer"; Brigadier
        // reads the number from a string reader and calls a malformed number an invalid integer.
        try { value = Integer.parseInt(token); }
        catch (NumberFormatException e) { throw new CommandSyntaxException("Expected integer, found '" + token + "'"); }
        if (value < minimum) throw new CommandSyntaxException("Integer must not be less than " + minimum + ", found " + value);
        if (value > maximum) throw new CommandSyntaxException("Integer must not be more than " + maximum + ", found " + value);
        return value;
    }
}
