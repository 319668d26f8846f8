/*
 * Tests the communicator item itself: using it with and without power, the guard against players
 * who do not own it, the per-tick cooldown countdown, and the battery icon chosen from the charge.
 * Results are read from the screen, the printed lines, the stack tag and the player variables.
 */
package com.brasatix.signal.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brasatix.signal.GameBase;
import com.brasatix.signal.gui.CommunicatorInterface1GuiWindow;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.main.Game;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;

import org.junit.jupiter.api.Test;

class CommunicatorItemTest extends GameBase {
	@Test
	void useWithoutPowerClaimsTheStackAndClosesWithNoPower() {
		// Even the refused first use records Dev as deviceowner on the stack.
		assertTrue(run("use").contains("[chat Dev] The communicator has no power."));
		assertNull(screen());
		assertNull(player().field_71070_bA);
		assertEquals("Dev", tag().func_74779_i("deviceowner"));
	}

	@Test
	void useWhenChargedShowsInterface1WithOwnerPlaceAndBattery() {
		// After a teleport to 12 70 -5, interface 1 draws the location as integers and, at full
		// charge, battery icon 4, with no warnings printed.
		run("/communicatorcharge", "tp 12 70 -5", "use");
		assertInstanceOf(CommunicatorInterface1GuiWindow.class, screen());
		List<String> shown = run("screen");
		for (String line : List.of(text("Communicator", 6, 4, -1), text("Owner: Dev", 6, 21, -12829636), text("Ops: off", 6, 35, -12829636),
				text("Switch: off", 9, 54, -1), text("Current location", 6, 72, -12829636), text("12", 24, 84, -12829636),
				text("70", 24, 97, -12829636), text("-5", 24, 110, -12829636), text("Signal", 12, 127, -1), text("Remote", 58, 127, -1),
				"[draw] signal:textures/batterystatus4.png at 257,46 size 16x16"))
			assertTrue(shown.contains(line), line);
		assertTrue(shown.stream().noneMatch(line -> line.startsWith("[warning]")), shown.toString());
	}

	@Test
	void anotherPlayersStackGivesNonOwnerWithTheOwnersName() {
		run("/communicatorcharge", "use", "esc");
		ServerPlayerEntity alex = game.join("Alex", 0, 64, 0, "overworld");
		ItemStack stack = player().func_184614_ca();
		alex.func_184611_a(Hand.MAIN_HAND, stack);
		Game.log().clear();
		// The item's use handler is called directly for Alex. Alex gets the ownership message and
		// no container, and the owner stays Dev.
		stack.func_77973_b().func_77659_a(alex.field_70170_p, alex, Hand.MAIN_HAND);
		assertTrue(Game.log().contains("[chat Alex] This communicator belongs to Dev"), Game.log().toString());
		assertNull(alex.field_71070_bA);
		assertEquals("Dev", stack.func_196082_o().func_74779_i("deviceowner"));
	}

	@Test
	void theInventoryTickCountsTheCooldownDownInSeconds() {
		// One tick takes callcooldown from 41 to 40. Both sides then see commcdtime 2, which is 40
		// ticks at 20 ticks per second.
		tag().func_74780_a("callcooldown", 41);
		game.tick();
		assertEquals(40, tag().func_74769_h("callcooldown"));
		assertEquals(2, vars(player()).commcdtime);
		assertEquals(2, vars(clientPlayer()).commcdtime);
	}

	@Test
	void theBatteryIconFollowsTheCharge() {
		run("/communicatorcharge", "use");
		// Each charge must yield its step and exactly one icon: 2001 gives 1, 5000 gives 2, 6001
		// gives 3 and 10000 gives 4.
		for (int[] charge : new int[][] {{2001, 1}, {5000, 2}, {6001, 3}, {10000, 4}}) {
			tag().func_74780_a("currentpower", charge[0]);
			game.tick();
			List<String> shown = run("screen");
			assertEquals(charge[1], vars(player()).cbatterystatus);
			assertEquals(List.of("[draw] signal:textures/batterystatus" + charge[1] + ".png at 257,46 size 16x16"),
					shown.stream().filter(line -> line.contains("batterystatus")).collect(Collectors.toList()));
		}
	}
}
