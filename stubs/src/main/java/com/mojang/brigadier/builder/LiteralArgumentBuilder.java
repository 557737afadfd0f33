// Stand-in for Brigadier: a literal word in a command tree. Not Brigadier's code.
package com.mojang.brigadier.builder;

import java.util.Map;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    private LiteralArgumentBuilder(String literal) { this.literal = literal; }

    public static <S> LiteralArgumentBuilder<S> literal(String name) { return new LiteralArgumentBuilder<>(name); }

    @Override protected LiteralArgumentBuilder<S> getThis() { return this; }
    @Override public boolean accepts(String token) { return literal.equals(token); }
    @Override public void parseInto(String token, Map<String, Object> arguments) { }
}
