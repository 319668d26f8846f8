/*
 * Stand-in for Minecraft 1.16.5, which no registry serves: the server of a single-player game, with the overworld, the nether and the end.
 * Its tick delivers the packets queued for it, ticks its players' inventories and then sends each player's client
 * the held stacks and the position (inventory sync).
 */
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.client.Minecraft;
import net.minecraft.command.CommandSource;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.server.management.PlayerList;
import net.minecraft.world.World;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MinecraftServer {
	private final Map<String, World> worlds = new LinkedHashMap<>();
	private final PlayerList playerList = new PlayerList();
	private final CommandDispatcher<CommandSource> dispatcher = new CommandDispatcher<>();
	private final List<Runnable> queue = new ArrayList<>();

	public MinecraftServer() {
		for (String dimension : List.of("overworld", "the_nether", "the_end"))
			worlds.put(dimension, new World(dimension, false, this));
	}

	/** The world of a dimension: overworld, the_nether or the_end; null for any other name. */
	public World getWorld(String dimension) {
		return worlds.get(dimension);
	}

	public PlayerList func_184103_al() {
		return playerList;
	}

	public CommandDispatcher<CommandSource> getDispatcher() {
		return dispatcher;
	}

	/** Queues a packet for the server. */
	public void enqueue(Runnable packet) {
		queue.add(packet);
	}

	public void tick() {
		List<Runnable> packets = new ArrayList<>(queue);
		queue.clear();
		packets.forEach(Runnable::run);
		for (ServerPlayerEntity player : new ArrayList<>(playerList.func_181057_v())) {
			player.field_71071_by.tick();
			Minecraft client = player.client;
			if (client == null)
				continue;
			ItemStack[] held = new ItemStack[PlayerInventory.SIZE];
			for (int slot = 0; slot < held.length; slot++)
				held[slot] = player.field_71071_by.get(slot).func_77946_l();
			double x = player.func_226277_ct_(), y = player.func_226278_cu_(), z = player.func_226281_cx_();
			client.enqueue(() -> {
				for (int slot = 0; slot < held.length; slot++)
					client.field_71439_g.field_71071_by.set(slot, held[slot]);
				client.field_71439_g.func_70107_b(x, y, z);
			});
		}
	}
}
