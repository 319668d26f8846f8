/* Stand-in for Brigadier, Mojang's command library, which no registry serves: a command that cannot be run. */
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
	public CommandSyntaxException(String message) {
		super(message);
	}
}
