package com.brasatix.signal;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.main.Game;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.nbt.CompoundNBT;

import org.junit.jupiter.api.BeforeEach;

/** Boots the game with the mod before each test and drives it with the console's actions. */
public abstract class GameBase {
	protected Game game;

	@BeforeEach
	void boot() {
		game = Game.boot();
	}

	/** Runs the actions and answers what they printed. */
	protected List<String> run(String... actions) {
		Game.log().clear();
		for (String action : actions)
			game.run(action);
		return new ArrayList<>(Game.log());
	}

	protected ServerPlayerEntity player() {
		return game.player();
	}

	protected PlayerEntity clientPlayer() {
		return game.client.field_71439_g;
	}

	/** The tag of the communicator in the player's hand on the server. */
	protected CompoundNBT tag() {
		return player().func_184614_ca().func_196082_o();
	}

	protected static SignalModVariables.PlayerVariables vars(Entity entity) {
		return entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
	}

	protected Screen screen() {
		return game.client.field_71462_r;
	}

	protected static String text(String text, int x, int y, int colour) {
		return String.format("[text] \"%s\" at %d,%d colour #%08X", text, x, y, colour);
	}
}
