// Stand-in for Brigadier: a node of a command tree, built in place. Not Brigadier's code.
package com.mojang.brigadier.builder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    private Predicate<S> requirement = s -> true;
    private Command<S> command;

    protected abstract T getThis();

    /** Whether this node can take the token at all (the literal's name, or any token for an argument). */
    public abstract boolean accepts(String token);

    /** Parses the token into the command's arguments; a literal adds none. */
    public abstract void parseInto(String token, Map<String, Object> arguments) throws CommandSyntaxException;

    public T then(ArgumentBuilder<S, ?> child) { children.add(child); return getThis(); }
    public T requires(Predicate<S> requirement) { this.requirement = requirement; return getThis(); }
    public T executes(Command<S> command) { this.command = command; return getThis(); }

    public List<ArgumentBuilder<S, ?>> getChildren() { return children; }
    public Predicate<S> getRequirement() { return requirement; }
    public Command<S> getCommand() { return command; }
}
