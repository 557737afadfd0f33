// Stand-in for Brigadier: an input the dispatcher refuses. Not Brigadier's code.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) { super(message); }
}
