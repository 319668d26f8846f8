/*
 * Tests the bind manager: entering binding mode, binding a placed device by sneaking and using it,
 * refusals, unbinding, and connecting to the bound device across dimensions. The tests read
 * results from the communicator's tag, the client variables and the printed chat, sound and device
 * lines.
 */
package com.brasatix.signal.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brasatix.signal.GameBase;

import java.util.List;

import net.minecraft.util.math.BlockPos;

import org.junit.jupiter.api.Test;

class BindManagerGuiTest extends GameBase {
	/**
	 * The first run charges, places a device at 5 64 5 and opens the bind manager. Only the second
	 * run's output is returned, so the printed lines hold just binding mode, the sneaking use and
	 * its results.
	 */
	private List<String> bind() {
		run("/communicatorcharge", "device 5 64 5", "use", "press 2");
		return run("press 0", "sneak", "useon 5 64 5", "sneak");
	}

	@Test
	void bindingModeThenSneakingUseOnADeviceBindsIt() {
		List<String> printed = bind();
		assertTrue(printed.containsAll(List.of("[screen] closed", "[chat Dev] Binding: sneak and right-click a device.", "[chat Dev] Device bound.",
				"[sound] signal:devicebound at 0, 64, 0 in minecraft:overworld")), printed.toString());
		assertEquals(1, tag().func_74769_h("devicebound"));
		assertEquals(0, tag().func_74769_h("devicebinding"));
		// Reopening the manager shows the bound coordinates drawn as doubles, such as 5.0.
		List<String> shown = run("use", "press 2", "screen");
		for (String line : List.of(text("Device bound: yes", 6, 24, -12829636), text("5.0", 24, 37, -12829636), text("64.0", 24, 50, -12829636),
				text("5.0", 24, 63, -12829636)))
			assertTrue(shown.contains(line), line);
	}

	@Test
	void bindingNeedsTheOwnerSneakingBindingModeAndABindableDevice() {
		run("/communicatorcharge", "device 5 64 5", "use", "press 2", "press 0");
		// Each step breaks one condition: not sneaking, then using the wrong block at 6 64 5, then
		// binding mode cleared, then an owner other than Dev. None of them may set devicebound.
		run("useon 5 64 5");
		assertEquals(0, tag().func_74769_h("devicebound"));
		run("sneak", "useon 6 64 5");
		assertEquals(0, tag().func_74769_h("devicebound"));
		tag().func_74780_a("devicebinding", 0);
		run("useon 5 64 5");
		assertEquals(0, tag().func_74769_h("devicebound"));
		tag().func_74780_a("devicebinding", 1);
		tag().func_74778_a("deviceowner", "Alex");
		assertTrue(run("useon 5 64 5").contains("[chat Dev] This communicator belongs to Alex"));
		assertEquals(0, tag().func_74769_h("devicebound"));
	}

	@Test
	void bindIsRefusedWhileADeviceIsBound() {
		bind();
		// With a device already bound, press 0 leaves the manager open, keeps devicebinding at 0
		// and prints no binding prompt.
		List<String> printed = run("use", "press 2", "press 0");
		assertInstanceOf(BindManagerGuiWindow.class, screen());
		assertEquals(0, tag().func_74769_h("devicebinding"));
		assertTrue(printed.stream().noneMatch(line -> line.contains("Binding")), printed.toString());
	}

	@Test
	void unbindClearsTheBindingWithItsSound() {
		bind();
		// Unbinding must clear both the tag's bindx and the client's copy in the player variables.
		List<String> printed = run("use", "press 2", "press 1");
		assertTrue(printed.contains("[sound] signal:unbound at 0, 64, 0 in minecraft:overworld"), printed.toString());
		assertEquals(0, tag().func_74769_h("devicebound"));
		assertEquals(0, tag().func_74769_h("bindx"));
		assertEquals(0, vars(clientPlayer()).bindx);
	}

	@Test
	void connectActivatesTheBoundDevice() {
		bind();
		assertTrue(run("use", "press 2", "press 2").contains("[device] activated at 5, 64, 5 in minecraft:overworld by Dev"));
	}

	@Test
	void connectRefusesAnotherDimensionAndAMissingDevice() {
		bind();
		// The first connect fails because the player is in the nether. The second fails because
		// the block at 5 64 5 was removed after returning to the overworld.
		assertTrue(run("tp 0 64 0 the_nether", "use", "press 2", "press 2").contains("[chat Dev] The device is in another dimension."));
		run("tp 0 64 0 overworld");
		player().field_70170_p.removeBlock(new BlockPos(5, 64, 5));
		assertTrue(run("use", "press 2", "press 2").contains("[chat Dev] The bound device is gone."));
	}
}
