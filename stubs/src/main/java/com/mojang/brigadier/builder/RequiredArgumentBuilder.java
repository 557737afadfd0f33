// Stand-in for Brigadier: a typed argument in a command tree. Not Brigadier's code.
package com.mojang.brigadier.builder;

import java.util.Map;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
    private final String name;
    private final ArgumentType<T> type;

    private RequiredArgumentBuilder(String name, ArgumentType<T> type) { this.name = name; this.type = type; }

    public static <S, T> RequiredArgumentBuilder<S, T> argument(String name, ArgumentType<T> type) {
        return new RequiredArgumentBuilder<>(name, type);
    }

    @Override protected RequiredArgumentBuilder<S, T> getThis() { return this; }
    @Override public boolean accepts(String token) { return true; }
    @Override public void parseInto(String token, Map<String, Object> arguments) throws CommandSyntaxException {
        // Stores the bare parsed value under the argument's name, whereas Brigadier keeps a parsed
        // argument that also holds its input range.
        arguments.put(name, type.parse(token));
    }
}
