/*
 * Keeps a set of per-player string and number values on every real player, saves them with the
 * player and mirrors them to that player's client. The constructor registers the sync packet and
 * defers capability registration to common setup, which is what fills PLAYER_VARIABLES_CAPABILITY.
 * Attached providers hand out one lazily created PlayerVariables per player and route saving and
 * loading through PlayerVariablesStorage. The same storage encodes the sync packet, so disk and
 * network share one key layout. Login, respawn and dimension-change events push the whole object
 * to the client, and the clone handler carries values from the old player object to the new one.
 */
package com.brasatix.signal;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;

public class SignalModVariables {
	/**
	 * Both steps must run during mod construction: the packet type has to be known before any
	 * connection is made, and the common setup listener has to be in place before that event
	 * fires.
	 */
	public SignalModVariables(SignalModElements elements) {
		elements.addNetworkMessage(PlayerVariablesSyncMessage.class, PlayerVariablesSyncMessage::buffer,
				PlayerVariablesSyncMessage::new, PlayerVariablesSyncMessage::handler);
		FMLJavaModLoadingContext.get().getModEventBus().addListener(this::init);
	}

	/**
	 * Registration supplies PlayerVariablesStorage for saving and PlayerVariables::new as the
	 * default factory that the provider's getDefaultInstance call relies on.
	 */
	private void init(FMLCommonSetupEvent event) {
		CapabilityManager.INSTANCE.register(PlayerVariables.class, new PlayerVariablesStorage(), PlayerVariables::new);
	}

	/**
	 * Stays null until registration in init injects it, so nothing here may read it earlier.
	 */
	@CapabilityInject(PlayerVariables.class)
	public static Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = null;
	/**
	 * Fake players are skipped, so they never carry this data and capability lookups on them come
	 * back empty. The resource location is the key under which the provider's data is stored
	 * inside the player's saved data.
	 */
	@SubscribeEvent
	public void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
		if (event.getObject() instanceof PlayerEntity && !(event.getObject() instanceof FakePlayer))
			event.addCapability(new ResourceLocation("signal", "player_variables"), new PlayerVariablesProvider());
	}
	/**
	 * One provider per player entity. Its field initialiser binds a method reference on
	 * PLAYER_VARIABLES_CAPABILITY, which throws NullPointerException if the capability was not yet
	 * injected, so providers may only be built after common setup.
	 */
	private static class PlayerVariablesProvider implements ICapabilitySerializable<INBT> {
		/**
		 * The PlayerVariables object is created on first access, not when the provider is built.
		 */
		private final LazyOptional<PlayerVariables> instance = LazyOptional.of(PLAYER_VARIABLES_CAPABILITY::getDefaultInstance);

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			// The direction argument is ignored; any side gets the same instance, and every other
			// capability gets an empty result.
			return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
		}

		/**
		 * orElseThrow raises a RuntimeException only if the optional was emptied, which would
		 * otherwise turn into a silent loss of the player's data.
		 */
		@Override
		public INBT serializeNBT() {
			return PLAYER_VARIABLES_CAPABILITY.getStorage().writeNBT(PLAYER_VARIABLES_CAPABILITY,
					this.instance.orElseThrow(RuntimeException::new), null);
		}

		@Override
		public void deserializeNBT(INBT nbt) {
			PLAYER_VARIABLES_CAPABILITY.getStorage().readNBT(PLAYER_VARIABLES_CAPABILITY,
					this.instance.orElseThrow(RuntimeException::new), null, nbt);
		}
	}

	/**
	 * writeNBT and readNBT list the same keys in the same order. A new field must be added to
	 * both, to PlayerVariables, to the sync handler and, if it should survive, to clonePlayer.
	 */
	private static class PlayerVariablesStorage implements Capability.IStorage<PlayerVariables> {
		/**
		 * The capability and side arguments are never used, which is why the sync message can call
		 * this with nulls. String fields go through one compound writer and double fields through
		 * the other, matching each field's declared type.
		 */
		@Override
		public INBT writeNBT(Capability<PlayerVariables> capability, PlayerVariables instance, Direction side) {
			CompoundNBT nbt = new CompoundNBT();
			nbt.func_74778_a("communicator", instance.communicator);
			nbt.func_74780_a("cbatterystatus", instance.cbatterystatus);
			nbt.func_74778_a("owner", instance.owner);
			nbt.func_74780_a("locx", instance.locx);
			nbt.func_74780_a("locy", instance.locy);
			nbt.func_74780_a("locz", instance.locz);
			nbt.func_74778_a("ops", instance.ops);
			nbt.func_74778_a("opsstatus", instance.opsstatus);
			nbt.func_74778_a("switchon", instance.switchon);
			nbt.func_74778_a("switchoff", instance.switchoff);
			nbt.func_74778_a("currentloc", instance.currentloc);
			nbt.func_74778_a("sendasignal", instance.sendasignal);
			nbt.func_74778_a("broadcastrange", instance.broadcastrange);
			nbt.func_74778_a("dim", instance.dim);
			nbt.func_74780_a("channel", instance.channel);
			nbt.func_74778_a("server", instance.server);
			nbt.func_74778_a("broadcasttype", instance.broadcasttype);
			nbt.func_74778_a("distress", instance.distress);
			nbt.func_74780_a("bctype", instance.bctype);
			nbt.func_74778_a("need", instance.need);
			nbt.func_74778_a("found", instance.found);
			nbt.func_74778_a("resource", instance.resource);
			nbt.func_74778_a("manpower", instance.manpower);
			nbt.func_74778_a("threat", instance.threat);
			nbt.func_74778_a("currentsendername", instance.currentsendername);
			nbt.func_74778_a("sendtext1", instance.sendtext1);
			nbt.func_74778_a("bctypetext", instance.bctypetext);
			nbt.func_74778_a("sendtext2", instance.sendtext2);
			nbt.func_74778_a("send", instance.send);
			nbt.func_74778_a("textanonymous", instance.textanonymous);
			nbt.func_74780_a("isanonymous", instance.isanonymous);
			nbt.func_74778_a("y", instance.y);
			nbt.func_74778_a("n", instance.n);
			nbt.func_74778_a("dimensioncheck", instance.dimensioncheck);
			nbt.func_74778_a("RControl", instance.RControl);
			nbt.func_74778_a("devicebinding", instance.devicebinding);
			nbt.func_74778_a("devicestatus", instance.devicestatus);
			nbt.func_74778_a("dstatuscheck", instance.dstatuscheck);
			nbt.func_74780_a("bindx", instance.bindx);
			nbt.func_74780_a("bindy", instance.bindy);
			nbt.func_74780_a("bindz", instance.bindz);
			nbt.func_74778_a("bind", instance.bind);
			nbt.func_74778_a("unbind", instance.unbind);
			nbt.func_74778_a("connect", instance.connect);
			nbt.func_74778_a("back", instance.back);
			nbt.func_74780_a("commcdtime", instance.commcdtime);
			return nbt;
		}

		/**
		 * The cast assumes the tag is a compound, which writeNBT always produces; any other tag
		 * type fails with ClassCastException. Each field is overwritten from its key, so keys are
		 * read back into the same fields they were written from.
		 */
		@Override
		public void readNBT(Capability<PlayerVariables> capability, PlayerVariables instance, Direction side, INBT inbt) {
			CompoundNBT nbt = (CompoundNBT) inbt;
			instance.communicator = nbt.func_74779_i("communicator");
			instance.cbatterystatus = nbt.func_74769_h("cbatterystatus");
			instance.owner = nbt.func_74779_i("owner");
			instance.locx = nbt.func_74769_h("locx");
			instance.locy = nbt.func_74769_h("locy");
			instance.locz = nbt.func_74769_h("locz");
			instance.ops = nbt.func_74779_i("ops");
			instance.opsstatus = nbt.func_74779_i("opsstatus");
			instance.switchon = nbt.func_74779_i("switchon");
			instance.switchoff = nbt.func_74779_i("switchoff");
			instance.currentloc = nbt.func_74779_i("currentloc");
			instance.sendasignal = nbt.func_74779_i("sendasignal");
			instance.broadcastrange = nbt.func_74779_i("broadcastrange");
			instance.dim = nbt.func_74779_i("dim");
			instance.channel = nbt.func_74769_h("channel");
			instance.server = nbt.func_74779_i("server");
			instance.broadcasttype = nbt.func_74779_i("broadcasttype");
			instance.distress = nbt.func_74779_i("distress");
			instance.bctype = nbt.func_74769_h("bctype");
			instance.need = nbt.func_74779_i("need");
			instance.found = nbt.func_74779_i("found");
			instance.resource = nbt.func_74779_i("resource");
			instance.manpower = nbt.func_74779_i("manpower");
			instance.threat = nbt.func_74779_i("threat");
			instance.currentsendername = nbt.func_74779_i("currentsendername");
			instance.sendtext1 = nbt.func_74779_i("sendtext1");
			instance.bctypetext = nbt.func_74779_i("bctypetext");
			instance.sendtext2 = nbt.func_74779_i("sendtext2");
			instance.send = nbt.func_74779_i("send");
			instance.textanonymous = nbt.func_74779_i("textanonymous");
			instance.isanonymous = nbt.func_74769_h("isanonymous");
			instance.y = nbt.func_74779_i("y");
			instance.n = nbt.func_74779_i("n");
			instance.dimensioncheck = nbt.func_74779_i("dimensioncheck");
			instance.RControl = nbt.func_74779_i("RControl");
			instance.devicebinding = nbt.func_74779_i("devicebinding");
			instance.devicestatus = nbt.func_74779_i("devicestatus");
			instance.dstatuscheck = nbt.func_74779_i("dstatuscheck");
			instance.bindx = nbt.func_74769_h("bindx");
			instance.bindy = nbt.func_74769_h("bindy");
			instance.bindz = nbt.func_74769_h("bindz");
			instance.bind = nbt.func_74779_i("bind");
			instance.unbind = nbt.func_74779_i("unbind");
			instance.connect = nbt.func_74779_i("connect");
			instance.back = nbt.func_74779_i("back");
			instance.commcdtime = nbt.func_74769_h("commcdtime");
		}
	}

	/**
	 * Plain mutable holder; every field starts as an empty string or zero, and those defaults are
	 * also what a player gets when no capability is found. Numeric values, including the
	 * coordinate-style locx, locy, locz and bindx, bindy, bindz, are all doubles.
	 */
	public static class PlayerVariables {
		public String communicator = "";
		public double cbatterystatus = 0;
		public String owner = "";
		public double locx = 0;
		public double locy = 0;
		public double locz = 0;
		public String ops = "";
		public String opsstatus = "";
		public String switchon = "";
		public String switchoff = "";
		public String currentloc = "";
		public String sendasignal = "";
		public String broadcastrange = "";
		public String dim = "";
		public double channel = 0;
		public String server = "";
		public String broadcasttype = "";
		public String distress = "";
		public double bctype = 0;
		public String need = "";
		public String found = "";
		public String resource = "";
		public String manpower = "";
		public String threat = "";
		public String currentsendername = "";
		public String sendtext1 = "";
		public String bctypetext = "";
		public String sendtext2 = "";
		public String send = "";
		public String textanonymous = "";
		public double isanonymous = 0;
		public String y = "";
		public String n = "";
		public String dimensioncheck = "";
		public String RControl = "";
		public String devicebinding = "";
		public String devicestatus = "";
		public String dstatuscheck = "";
		public double bindx = 0;
		public double bindy = 0;
		public double bindz = 0;
		public String bind = "";
		public String unbind = "";
		public String connect = "";
		public String back = "";
		public double commcdtime = 0;

		/**
		 * Sends only to the one player the object belongs to, and only when that entity is a
		 * ServerPlayerEntity; on the client or for other entity types nothing happens. The whole
		 * object is encoded at send time, not just changed fields.
		 */
		public void syncPlayerVariables(Entity entity) {
			if (entity instanceof ServerPlayerEntity)
				SignalMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) entity),
						new PlayerVariablesSyncMessage(this));
		}
	}

	/**
	 * The world-flag check and the ServerPlayerEntity test in syncPlayerVariables both limit
	 * sending to the server side.
	 */
	@SubscribeEvent
	public void onPlayerLoggedInSyncPlayerVariables(PlayerEvent.PlayerLoggedInEvent event) {
		if (!event.getPlayer().field_70170_p.func_201670_d()) {
			// If the capability is missing, a fresh default object is sent, so the client receives
			// empty strings and zeros rather than nothing; the fallback is not attached to the
			// player.
			PlayerVariables variables = event.getPlayer().getCapability(PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new PlayerVariables());
			variables.syncPlayerVariables(event.getPlayer());
		}
	}

	/**
	 * Runs after a respawn so the client copy matches the new player object that clonePlayer
	 * filled in.
	 */
	@SubscribeEvent
	public void onPlayerRespawnedSyncPlayerVariables(PlayerEvent.PlayerRespawnEvent event) {
		if (!event.getPlayer().field_70170_p.func_201670_d()) {
			PlayerVariables variables = event.getPlayer().getCapability(PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new PlayerVariables());
			variables.syncPlayerVariables(event.getPlayer());
		}
	}

	/**
	 * A dimension change gives the client a new player object, so the full set is sent again.
	 */
	@SubscribeEvent
	public void onPlayerChangedDimensionSyncPlayerVariables(PlayerEvent.PlayerChangedDimensionEvent event) {
		if (!event.getPlayer().field_70170_p.func_201670_d()) {
			PlayerVariables variables = event.getPlayer().getCapability(PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new PlayerVariables());
			variables.syncPlayerVariables(event.getPlayer());
		}
	}

	/**
	 * Copies values from the discarded player object to its replacement. Changes made here are not
	 * sent to the client by this method.
	 */
	@SubscribeEvent
	public void clonePlayer(PlayerEvent.Clone event) {
		PlayerVariables original = event.getOriginal().getCapability(PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new PlayerVariables());
		// With no capability on the new player, the copies land in a throwaway object and are
		// lost.
		PlayerVariables clone = event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new PlayerVariables());
		clone.communicator = original.communicator;
		clone.cbatterystatus = original.cbatterystatus;
		clone.owner = original.owner;
		clone.ops = original.ops;
		clone.opsstatus = original.opsstatus;
		clone.switchon = original.switchon;
		clone.switchoff = original.switchoff;
		clone.currentloc = original.currentloc;
		clone.sendasignal = original.sendasignal;
		clone.broadcastrange = original.broadcastrange;
		clone.dim = original.dim;
		clone.server = original.server;
		clone.broadcasttype = original.broadcasttype;
		clone.distress = original.distress;
		clone.need = original.need;
		clone.found = original.found;
		clone.resource = original.resource;
		clone.manpower = original.manpower;
		clone.threat = original.threat;
		clone.sendtext1 = original.sendtext1;
		clone.sendtext2 = original.sendtext2;
		clone.send = original.send;
		clone.textanonymous = original.textanonymous;
		clone.y = original.y;
		clone.n = original.n;
		clone.RControl = original.RControl;
		clone.devicebinding = original.devicebinding;
		clone.devicestatus = original.devicestatus;
		clone.dstatuscheck = original.dstatuscheck;
		clone.bindx = original.bindx;
		clone.bindy = original.bindy;
		clone.bindz = original.bindz;
		clone.bind = original.bind;
		clone.unbind = original.unbind;
		clone.connect = original.connect;
		clone.back = original.back;
		// The block below runs only when the clone is not due to death, so after dying these
		// fields keep the new object's defaults. Example: locx 120.5 and channel 3 before death
		// become 0 and 0 afterwards, while owner and the bind coordinates are kept either way.
		if (!event.isWasDeath()) {
			clone.locx = original.locx;
			clone.locy = original.locy;
			clone.locz = original.locz;
			clone.channel = original.channel;
			clone.bctype = original.bctype;
			clone.currentsendername = original.currentsendername;
			clone.bctypetext = original.bctypetext;
			clone.isanonymous = original.isanonymous;
			clone.dimensioncheck = original.dimensioncheck;
			clone.commcdtime = original.commcdtime;
		}
	}

	/**
	 * Carries a full PlayerVariables snapshot from server to client, encoded with the same
	 * compound layout that saving uses.
	 */
	public static class PlayerVariablesSyncMessage {
		public PlayerVariables data;

		/**
		 * Decoding constructor: reads one compound from the buffer and fills a fresh
		 * PlayerVariables, so the handler never touches a live server object.
		 */
		public PlayerVariablesSyncMessage(PacketBuffer buffer) {
			this.data = new PlayerVariables();
			new PlayerVariablesStorage().readNBT(null, this.data, null, buffer.func_150793_b());
		}

		/**
		 * Keeps the given object itself, not a copy.
		 */
		public PlayerVariablesSyncMessage(PlayerVariables data) {
			this.data = data;
		}

		/**
		 * Casting is safe because writeNBT always returns a CompoundNBT.
		 */
		public static void buffer(PlayerVariablesSyncMessage message, PacketBuffer buffer) {
			buffer.func_150786_a((CompoundNBT) new PlayerVariablesStorage().writeNBT(null, message.data, null));
		}

		/**
		 * enqueueWork defers the copy onto the main thread, since network handlers may run
		 * elsewhere. Only the client reception side applies the data; a message arriving on the
		 * server side is ignored.
		 */
		public static void handler(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			context.enqueueWork(() -> {
				// Unlike clonePlayer, every field is copied here, so the client ends up with an
				// exact mirror of what the server sent.
				if (!context.getDirection().getReceptionSide().isServer()) {
					// If the client player has no capability, the values are written into a
					// discarded default object and nothing changes on screen.
					PlayerVariables variables = Minecraft.func_71410_x().field_71439_g
							.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
					variables.communicator = message.data.communicator;
					variables.cbatterystatus = message.data.cbatterystatus;
					variables.owner = message.data.owner;
					variables.locx = message.data.locx;
					variables.locy = message.data.locy;
					variables.locz = message.data.locz;
					variables.ops = message.data.ops;
					variables.opsstatus = message.data.opsstatus;
					variables.switchon = message.data.switchon;
					variables.switchoff = message.data.switchoff;
					variables.currentloc = message.data.currentloc;
					variables.sendasignal = message.data.sendasignal;
					variables.broadcastrange = message.data.broadcastrange;
					variables.dim = message.data.dim;
					variables.channel = message.data.channel;
					variables.server = message.data.server;
					variables.broadcasttype = message.data.broadcasttype;
					variables.distress = message.data.distress;
					variables.bctype = message.data.bctype;
					variables.need = message.data.need;
					variables.found = message.data.found;
					variables.resource = message.data.resource;
					variables.manpower = message.data.manpower;
					variables.threat = message.data.threat;
					variables.currentsendername = message.data.currentsendername;
					variables.sendtext1 = message.data.sendtext1;
					variables.bctypetext = message.data.bctypetext;
					variables.sendtext2 = message.data.sendtext2;
					variables.send = message.data.send;
					variables.textanonymous = message.data.textanonymous;
					variables.isanonymous = message.data.isanonymous;
					variables.y = message.data.y;
					variables.n = message.data.n;
					variables.dimensioncheck = message.data.dimensioncheck;
					variables.RControl = message.data.RControl;
					variables.devicebinding = message.data.devicebinding;
					variables.devicestatus = message.data.devicestatus;
					variables.dstatuscheck = message.data.dstatuscheck;
					variables.bindx = message.data.bindx;
					variables.bindy = message.data.bindy;
					variables.bindz = message.data.bindz;
					variables.bind = message.data.bind;
					variables.unbind = message.data.unbind;
					variables.connect = message.data.connect;
					variables.back = message.data.back;
					variables.commcdtime = message.data.commcdtime;
				}
			});
			// Marked handled right away, outside the queued task, so the network layer does not
			// treat the message as unprocessed while the copy waits for the main thread.
			context.setPacketHandled(true);
		}
	}
}
