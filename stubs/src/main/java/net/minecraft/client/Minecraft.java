/*
 * Stand-in for Minecraft 1.16.5, which no registry serves: the client, with its own world and its own copy of the player, the screen it
 * shows and the packets queued for it, which its tick delivers.
 */
package net.minecraft.client;

import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.main.Game;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.world.World;

import java.util.ArrayList;
import java.util.List;

public class Minecraft {
	private static Minecraft instance;
	public ClientPlayerEntity field_71439_g;
	public World field_71441_e;
	public Screen field_71462_r;
	public final FontRenderer field_71466_p = new FontRenderer();
	public final KeyboardListener field_195559_v = new KeyboardListener();
	private final TextureManager textureManager = new TextureManager();
	/** The player that this client plays on the server. */
	public ServerPlayerEntity serverPlayer;
	private final List<Runnable> queue = new ArrayList<>();

	public Minecraft() {
		instance = this;
	}

	public static Minecraft func_71410_x() {
		return instance;
	}

	public TextureManager func_110434_K() {
		return textureManager;
	}

	/** Shows a screen (init with a 427 x 240 window), or none for null; the old screen is closed first. */
	public void func_147108_a(Screen screen) {
		Screen old = field_71462_r;
		field_71462_r = screen;
		if (old != null)
			old.func_231164_f_();
		if (screen != null) {
			Game.print("[screen] " + screen.getTitle().getString());
			screen.func_231158_b_(this, 427, 240);
		} else {
			if (old != null)
				Game.print("[screen] closed");
			if (field_71439_g != null)
				field_71439_g.field_71070_bA = null;
		}
	}

	/** Joins the world of the given server player with a new client world and a new copy of the player. */
	public void spawn(ServerPlayerEntity player) {
		func_147108_a(null);
		serverPlayer = player;
		field_71441_e = new World(player.field_70170_p.func_234923_W_().getLocation().getPath(), true, null);
		field_71439_g = new ClientPlayerEntity(this, field_71441_e, player.func_145748_c_().getString());
		field_71441_e.func_217369_A().add(field_71439_g);
		field_71439_g.func_70107_b(player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_());
	}

	/** Queues a packet for this client. */
	public void enqueue(Runnable packet) {
		queue.add(packet);
	}

	public void tick() {
		List<Runnable> packets = new ArrayList<>(queue);
		queue.clear();
		packets.forEach(Runnable::run);
	}
}
