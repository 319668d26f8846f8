/*
 * Stand-in for Brigadier, Mojang's command library, which no registry serves: the registered literal commands, run
 * by name.
 */
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.LinkedHashMap;
import java.util.Map;

public class CommandDispatcher<S> {
	private final Map<String, LiteralArgumentBuilder<S>> commands = new LinkedHashMap<>();

	public void register(LiteralArgumentBuilder<S> command) {
		commands.put(command.getLiteral(), command);
	}

	/** Runs the command named by the first word of the input with the given source. */
	public int execute(String input, S source) throws CommandSyntaxException {
		String name = input.trim().split(" ")[0];
		LiteralArgumentBuilder<S> command = commands.get(name);
		if (command == null || command.getCommand() == null)
			throw new CommandSyntaxException("Unknown command: " + name);
		return command.getCommand().run(new CommandContext<>(source));
	}
}
