/*
 * Boots a fresh game for each test and checks what loading registers, how the player-variable
 * capability is attached, saved, reset and synced, the charge and check commands, and the
 * artillery mod detection. Each test drives the console with GameBase.run and compares variables
 * on both the server player and the client player.
 */
package com.brasatix.signal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brasatix.signal.item.CommunicatorItem;
import com.brasatix.signal.itemgroup.SignalItemGroup;
import com.brasatix.signal.procedures.CheckAALoadedProcedure;

import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.ScreenManager;
import net.minecraft.client.main.Game;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class SignalModTest extends GameBase {
	@Test
	void loadRegistersTheItemItsTabTheSoundsAndTheScreens() {
		// The registry lookup must give back the very instance held in CommunicatorItem.item, not
		// just an equal item.
		Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation("signal", "communicator"));
		assertSame(CommunicatorItem.item, item);
		assertSame(SignalItemGroup.tab, item.func_77640_w());
		assertEquals("tabsignal", SignalItemGroup.tab.getLabel());
		assertSame(item, SignalItemGroup.tab.func_78016_d().func_77973_b());
		assertEquals(1, item.func_77639_j());
		for (String sound : List.of("emergency", "alert", "default", "devicebound", "unbound"))
			assertNotNull(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("signal", sound)), sound);
		for (String gui : List.of("communicator_interface_1", "communicator_interface_2", "bind_manager"))
			assertNotNull(ScreenManager.getFactory(ForgeRegistries.CONTAINERS.getValue(new ResourceLocation("signal", gui))), gui);
	}

	@Test
	void variablesAreAttachedToEveryPlayerButFakePlayers() {
		assertNotNull(vars(player()));
		assertNotNull(vars(clientPlayer()));
		// A player joining in the_end gets the capability too, so attachment does not depend on
		// the dimension.
		assertNotNull(vars(game.join("Alex", 0, 64, 0, "the_end")));
		// A FakePlayer must end up with no capability at all, so isPresent is false rather than a
		// default being filled in.
		assertFalse(new FakePlayer(game.server.getWorld("overworld"), "machine").getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).isPresent());
	}

	@Test
	void variablesAreSavedWithThePlayerAndSentToItsClientOnLogin() {
		// After the charge, use opens interface 1 and press 1 opens interface 2. There press 1
		// picks channel 1, press 5 picks bctype 3 (button minus 2) and press 8 turns anonymous to
		// 1. The values must survive relog on both sides.
		run("/communicatorcharge", "use", "press 1", "press 1", "press 5", "press 8", "esc", "relog");
		for (SignalModVariables.PlayerVariables variables : List.of(vars(player()), vars(clientPlayer()))) {
			assertEquals(1, variables.channel);
			assertEquals(3, variables.bctype);
			assertEquals(1, variables.isanonymous);
			assertEquals("Communicator", variables.communicator);
		}
		assertEquals(100000, tag().func_74769_h("currentpower"));
	}

	@Test
	void deathResetsOnlyTheDeathGroupAndRespawnSyncsTheClient() {
		// After death, channel, bctype, isanonymous and locx (set to 12 by the teleport) go back
		// to 0. The communicator, owner and broadcastrange labels keep their values.
		run("/communicatorcharge", "tp 12 64 7", "use", "press 1", "press 1", "press 5", "press 8", "esc", "die");
		for (SignalModVariables.PlayerVariables variables : List.of(vars(player()), vars(clientPlayer()))) {
			assertEquals(0, variables.locx);
			assertEquals(0, variables.channel);
			assertEquals(0, variables.bctype);
			assertEquals(0, variables.isanonymous);
			assertEquals("Communicator", variables.communicator);
			assertEquals("Owner: Dev", variables.owner);
			assertEquals("Broadcast range", variables.broadcastrange);
		}
	}

	@Test
	void aCloneThatIsNoDeathKeepsTheDeathGroupToo() {
		run("/communicatorcharge", "tp 12 64 7", "use", "press 1", "press 1");
		ServerPlayerEntity clone = new ServerPlayerEntity(player().field_70170_p, "Dev");
		// A Clone event whose death flag is false copies the whole set, so locx 12 and channel 1
		// carry over to the new entity.
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(clone, player(), false));
		assertEquals(12, vars(clone).locx);
		assertEquals(1, vars(clone).channel);
		assertEquals("Communicator", vars(clone).communicator);
	}

	@Test
	void aChangeOfDimensionSyncsTheClientsNewPlayer() {
		run("/communicatorcharge", "use", "esc");
		PlayerEntity before = clientPlayer();
		run("tp 0 64 0 the_nether");
		// The nether teleport replaces the client player object, and the new object must still
		// receive the synced labels.
		assertNotSame(before, clientPlayer());
		assertEquals("Communicator", vars(clientPlayer()).communicator);
	}

	@Test
	void chargeThenCheckPrintsTheNewPowerThroughTheDispatcher() {
		// The printed 100000.0 shows that currentpower is stored and reported as a double.
		assertEquals(List.of("[chat Dev] 100000.0"), run("/communicatorcharge", "/checkcurrentpower"));
	}

	@Test
	void theCommandsLeaveAHandWithoutACommunicatorAlone() {
		ItemStack stick = new ItemStack(new Item(new Item.Properties()), 1);
		player().func_184611_a(Hand.MAIN_HAND, stick);
		// With a plain item in the hand, both commands print nothing and write no currentpower
		// into its tag.
		assertEquals(List.of(), run("/communicatorcharge", "/checkcurrentpower"));
		assertEquals(0, stick.func_196082_o().func_74769_h("currentpower"));
	}

	@Test
	void artilleryCountsAsLoadedOnlyWhenTheModListHoldsIt() {
		assertFalse(CheckAALoadedProcedure.executeProcedure(Map.of()));
		// A boot with art_artillery in the mod list flips the check to true; empty dependencies
		// are enough because the check reads no entity.
		Game.boot("art_artillery");
		assertTrue(CheckAALoadedProcedure.executeProcedure(Map.of()));
	}
}
