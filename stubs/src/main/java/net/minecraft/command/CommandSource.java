/* Stand-in for Minecraft 1.16.5, which no registry serves: who runs a command. */
package net.minecraft.command;

import net.minecraft.entity.Entity;

public class CommandSource {
	private final Entity entity;

	public CommandSource(Entity entity) {
		this.entity = entity;
	}

	/** The entity that runs the command, or null for the server console. */
	public Entity func_197022_f() {
		return entity;
	}
}
