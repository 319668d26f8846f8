/* Stand-in for Minecraft 1.16.5, which no registry serves: a player on the server, with its client if it has one. */
package net.minecraft.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.world.World;

public class ServerPlayerEntity extends PlayerEntity {
	/** This player's client, or null for a player without one. */
	public Minecraft client;
	private int windowId;

	public ServerPlayerEntity(World world, String name) {
		super(world, name);
	}

	public int nextWindowId() {
		windowId = windowId % 100 + 1;
		return windowId;
	}

	/** Closes the container here and queues the closing of the screen for the client. */
	@Override
	public void func_71053_j() {
		Minecraft client = this.client;
		if (client != null)
			client.enqueue(() -> client.func_147108_a(null));
		super.func_71053_j();
	}
}
