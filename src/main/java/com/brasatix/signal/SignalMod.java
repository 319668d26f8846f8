/*
 * Entry point that builds the element registry at load and relays Forge events to it. The
 * constructor creates SignalModElements, which finds and constructs every tagged element. It then
 * hooks this object's item and sound registration and the common and client setup listeners to the
 * mod bus. A nested handler for server start and commands goes on the game bus. Each setup or
 * server event is passed to every element in the sorted list, and PACKET_HANDLER is the one
 * channel all elements add their button messages to.
 */
package com.brasatix.signal;

import com.brasatix.signal.command.CommunicatorChargeCommand;
import com.brasatix.signal.procedures.CheckcurrentpowerCMDProcedure;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.command.Commands;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.server.FMLServerStartingEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.simple.SimpleChannel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("signal")
public class SignalMod {
	public static final Logger LOGGER = LogManager.getLogger(SignalMod.class);
	private static final String PROTOCOL_VERSION = "1";
	/**
	 * A peer is accepted only when its version string equals PROTOCOL_VERSION, checked in both
	 * directions.
	 */
	public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation("signal", "signal"),
			() -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
	public SignalModElements elements;

	public SignalMod() {
		// Built first, because element constructors register network messages and container
		// handlers, and the listeners below read elements.
		elements = new SignalModElements();
		FMLJavaModLoadingContext.get().getModEventBus().register(this);
		FMLJavaModLoadingContext.get().getModEventBus().addListener(this::init);
		FMLJavaModLoadingContext.get().getModEventBus().addListener(this::clientLoad);
		// Server start and command registration come on the game bus, not the mod bus, hence a
		// separate handler object.
		MinecraftForge.EVENT_BUS.register(new SignalModFMLBusEvents(this));
	}

	private void init(FMLCommonSetupEvent event) {
		elements.getElements().forEach(element -> element.init(event));
	}

	public void clientLoad(FMLClientSetupEvent event) {
		elements.getElements().forEach(element -> element.clientLoad(event));
	}

	@SubscribeEvent
	public void registerItems(RegistryEvent.Register<Item> event) {
		// Each supplier is called here, so items such as CommunicatorItem.item are created only
		// when this event fires.
		event.getRegistry().registerAll(elements.getItems().stream().map(Supplier::get).toArray(Item[]::new));
	}

	@SubscribeEvent
	public void registerSounds(RegistryEvent.Register<net.minecraft.util.SoundEvent> event) {
		elements.registerSounds(event);
	}

	private static class SignalModFMLBusEvents {
		private final SignalMod parent;

		SignalModFMLBusEvents(SignalMod parent) {
			this.parent = parent;
		}

		@SubscribeEvent
		public void serverLoad(FMLServerStartingEvent event) {
			parent.elements.getElements().forEach(element -> element.serverLoad(event));
		}

		@SubscribeEvent
		public void registerCommands(RegisterCommandsEvent event) {
			event.getDispatcher().register(Commands.func_197057_a("communicatorcharge").executes(CommunicatorChargeCommand.instance));
			event.getDispatcher().register(Commands.func_197057_a("checkcurrentpower").executes(context -> {
				// The procedure receives the command source's value under "entity"; the command
				// reports 0 whatever the procedure does.
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("entity", context.getSource().func_197022_f());
				CheckcurrentpowerCMDProcedure.executeProcedure($_dependencies);
				return 0;
			}));
		}
	}
}
