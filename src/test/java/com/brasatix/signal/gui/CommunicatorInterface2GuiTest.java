/*
 * Tests interface 2: choosing the channel, broadcast type and anonymity, then sending a broadcast.
 * Sending spends power and starts a cooldown set by the channel: 1km costs 2000, dimension 6000
 * and server 10000. Refused sends spend nothing, and other players' chat and sounds show who
 * received the broadcast.
 */
package com.brasatix.signal.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brasatix.signal.GameBase;

import java.util.List;

import org.junit.jupiter.api.Test;

class CommunicatorInterface2GuiTest extends GameBase {
	/**
	 * Opens interface 2 from the hand, then returns only the output of the given presses.
	 */
	private List<String> open(String... presses) {
		run("use", "press 1");
		return run(presses);
	}

	@Test
	void channelButtonsChooseTheChannelDrawnGreen() {
		run("/communicatorcharge");
		List<String> shown = open("press 1", "screen");
		// Press 1 gives channel 1 and press 9 gives channel 2. The chosen label is the one drawn
		// with -16711936.
		assertEquals(1, vars(player()).channel);
		assertTrue(shown.contains(text("Dim", 36, 25, -16711936)), shown.toString());
		shown = run("press 9", "screen");
		assertEquals(2, vars(player()).channel);
		assertTrue(shown.contains(text("Server", 77, 25, -16711936)), shown.toString());
		shown = run("press 0", "screen");
		assertEquals(0, vars(player()).channel);
		assertTrue(shown.contains(text("1km", 10, 25, -16711936)), shown.toString());
	}

	@Test
	void typeButtonsChooseTheBroadcastTypeInTheOrderOfTheLabels() {
		run("/communicatorcharge");
		open();
		List<String> labels = List.of(text("Distress", 9, 64, -65536), text("resource", 9, 98, -16711681), text("manpower", 64, 98, -16711681),
				text("threat", 9, 130, -39424), text("resource", 49, 130, -256));
		// Button type+2 selects bctype type on both sides, and only that type's label is shown;
		// for example, press 5 gives type 3, the threat label.
		for (int type = 0; type < 5; type++) {
			List<String> shown = run("press " + (type + 2), "screen");
			assertEquals(type, vars(player()).bctype);
			assertEquals(type, vars(clientPlayer()).bctype);
			for (int other = 0; other < 5; other++)
				assertEquals(other == type, shown.contains(labels.get(other)), labels.get(other));
		}
	}

	@Test
	void theAnonymousButtonTogglesYesAndNo() {
		run("/communicatorcharge");
		assertTrue(open("press 8", "screen").contains(text("yes", 120, 64, -1)));
		assertEquals(1, vars(player()).isanonymous);
		assertTrue(run("press 8", "screen").contains(text("no", 120, 64, -1)));
		assertEquals(0, vars(player()).isanonymous);
	}

	@Test
	void oneKmReachesThePlayersWithin1000BlocksWithTheEmergencySound() {
		run("/communicatorcharge", "join Near 500 64 0", "join Far 5000 64 0");
		// Press 7 sends on channel 0. From 100000 the power falls to 98000, and the cooldown reads
		// 199 afterwards. Near at 500 blocks hears it but Far at 5000 does not, and each receiver
		// gets the sound at their own position.
		List<String> printed = open("press 7");
		String message = "Dev (1 km): Distress at X:0 Y:64 Z:0";
		assertTrue(printed.containsAll(List.of("[chat Dev] " + message, "[chat Near] " + message, "[sound] signal:emergency at 0, 64, 0 in minecraft:overworld",
				"[sound] signal:emergency at 500, 64, 0 in minecraft:overworld")), printed.toString());
		assertFalse(printed.contains("[chat Far] " + message));
		assertEquals(98000, tag().func_74769_h("currentpower"));
		assertEquals(199, tag().func_74769_h("callcooldown"));
		assertNull(screen());
	}

	@Test
	void theDimensionChannelReachesEveryPlayerOfTheWorld() {
		run("/communicatorcharge", "join Far 5000 64 0", "join Hell 0 64 0 the_nether");
		List<String> printed = open("press 1", "press 7");
		assertTrue(printed.contains("[chat Far] Dev (dimension): Distress at X:0 Y:64 Z:0"), printed.toString());
		// The dimension channel reaches Far at 5000 blocks but not Hell in the nether.
		assertFalse(printed.stream().anyMatch(line -> line.startsWith("[chat Hell]")));
		assertEquals(94000, tag().func_74769_h("currentpower"));
		assertEquals(399, tag().func_74769_h("callcooldown"));
	}

	@Test
	void theServerChannelReachesEveryDimensionWithTheSendersDimension() {
		run("/communicatorcharge", "join Hell 0 64 0 the_nether");
		List<String> printed = open("press 9", "press 7");
		// The server channel adds the sender's dimension to the message and reaches the nether
		// player.
		String message = "Dev (server): Distress at X:0 Y:64 Z:0 in the Overworld";
		assertTrue(printed.containsAll(List.of("[chat Dev] " + message, "[chat Hell] " + message, "[sound] signal:emergency at 0, 64, 0 in minecraft:the_nether")),
				printed.toString());
		assertEquals(90000, tag().func_74769_h("currentpower"));
		assertEquals(599, tag().func_74769_h("callcooldown"));
		assertNull(screen());
	}

	@Test
	void eachChannelRefusesBelowItsCostAndSpendsNothing() {
		// The power is set one below each channel's cost (1999, 5999, 9999), so these fail while
		// exactly the cost would pass.
		for (String[] channel : new String[][] {{"press 0", "1999"}, {"press 1", "5999"}, {"press 9", "9999"}}) {
			tag().func_74780_a("currentpower", Double.parseDouble(channel[1]));
			List<String> printed = open(channel[0], "press 7");
			assertTrue(printed.contains("[chat Dev] Not enough power."), channel[0]);
			assertEquals(Double.parseDouble(channel[1]), tag().func_74769_h("currentpower"));
			assertEquals(0, tag().func_74769_h("callcooldown"));
			run("esc");
		}
	}

	@Test
	void aSendDuringTheCooldownIsRefusedWhileTheScreenShowsTheSecondsLeft() {
		run("/communicatorcharge");
		open("press 7");
		List<String> printed = open("press 7", "screen");
		assertTrue(printed.contains("[chat Dev] The communicator is cooling down."), printed.toString());
		assertTrue(printed.contains(text("9", 133, 130, -12829636)), printed.toString());
		// Power still at 98000 proves the refused send spent nothing; tick 200 then outlasts the
		// 199-tick cooldown.
		assertEquals(98000, tag().func_74769_h("currentpower"));
		run("tick 200");
		assertTrue(run("press 7").contains("[chat Dev] Dev (1 km): Distress at X:0 Y:64 Z:0"));
	}

	@Test
	void anAnonymousSenderShowsTheAnonymousName() {
		run("/communicatorcharge");
		assertTrue(open("press 8", "press 7").contains("[chat Dev] Anonymous (1 km): Distress at X:0 Y:64 Z:0"));
	}

	@Test
	void theTypeChangesTheMessageAndTheSound() {
		run("/communicatorcharge");
		List<String> printed = open("press 5", "press 7");
		assertTrue(printed.containsAll(List.of("[chat Dev] Dev (1 km): Found a threat at X:0 Y:64 Z:0", "[sound] signal:alert at 0, 64, 0 in minecraft:overworld")),
				printed.toString());
		// The ticks clear the cooldown left by the threat broadcast, so the resources broadcast is
		// not refused.
		run("tick 200");
		printed = open("press 3", "press 7");
		assertTrue(printed.containsAll(List.of("[chat Dev] Dev (1 km): Need resources at X:0 Y:64 Z:0", "[sound] signal:default at 0, 64, 0 in minecraft:overworld")),
				printed.toString());
	}
}
