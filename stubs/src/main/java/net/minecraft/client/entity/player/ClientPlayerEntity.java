/* Stand-in for Minecraft 1.16.5, which no registry serves: the client's own copy of its player. */
package net.minecraft.client.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.world.World;

public class ClientPlayerEntity extends PlayerEntity {
	private final Minecraft client;

	public ClientPlayerEntity(Minecraft client, World world, String name) {
		super(world, name);
		this.client = client;
	}

	/** Closes the screen here and queues the closing of the container for the server. */
	@Override
	public void func_71053_j() {
		ServerPlayerEntity player = client.serverPlayer;
		player.field_70170_p.func_73046_m().enqueue(player::closeContainer);
		client.func_147108_a(null);
		super.func_71053_j();
	}
}
