/*
 * Tests interface 1 of the communicator: the ops switch and its labels, the buttons that open
 * interface 2 and the bind manager, and the back and escape paths. Each test starts with the
 * communicator charged and interface 1 open.
 */
package com.brasatix.signal.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brasatix.signal.GameBase;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CommunicatorInterface1GuiTest extends GameBase {
	@BeforeEach
	void open() {
		run("/communicatorcharge", "use");
	}

	@Test
	void theOpsSwitchTogglesOpsAndItsLabel() {
		// The first press of 0 sets opson to 1 and the second sets it back to 0. Both labels must
		// change with it.
		List<String> shown = run("press 0", "screen");
		assertEquals(1, tag().func_74769_h("opson"));
		assertTrue(shown.contains(text("Ops: on", 6, 35, -12829636)) && shown.contains(text("Switch: on", 9, 54, -1)), shown.toString());
		shown = run("press 0", "screen");
		assertEquals(0, tag().func_74769_h("opson"));
		assertTrue(shown.contains(text("Ops: off", 6, 35, -12829636)) && shown.contains(text("Switch: off", 9, 54, -1)), shown.toString());
	}

	@Test
	void button1OpensInterface2WithItsLabels() {
		run("press 1");
		assertInstanceOf(CommunicatorInterface2GuiWindow.class, screen());
		assertInstanceOf(CommunicatorInterface2Gui.GuiContainerMod.class, player().field_71070_bA);
		assertEquals("Broadcast range", vars(clientPlayer()).broadcastrange);
	}

	@Test
	void button2OpensTheBindManagerWithNoDeviceBound() {
		List<String> shown = run("press 2", "screen");
		assertInstanceOf(BindManagerGuiWindow.class, screen());
		assertTrue(shown.contains(text("Device bound: no", 6, 24, -12829636)), shown.toString());
	}

	@Test
	void backReturnsToInterface1AndEscapeClosesIt() {
		// Press 10 is back in interface 2 and press 3 is back in the bind manager; both return to
		// interface 1.
		run("press 1", "press 10");
		assertInstanceOf(CommunicatorInterface1GuiWindow.class, screen());
		run("press 2", "press 3");
		assertInstanceOf(CommunicatorInterface1GuiWindow.class, screen());
		run("esc");
		// Escape must close the client screen and also clear the server player's open container.
		assertNull(screen());
		assertNull(player().field_71070_bA);
	}
}
