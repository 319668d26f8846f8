/*
 * Server side of the first communicator screen, element sortid 52, built the same way as the other
 * screens. Its container type is registered as signal:communicator_interface_1 and paired on the
 * client with CommunicatorInterface1GuiWindow. It is opened with a block position that both sides
 * read from extra data. Button messages are queued on the server. Button 0 flips the held stack's
 * opson flag and refreshes. Buttons 1 and 2 run a localization procedure and then open
 * Communicator Interface 2 or the Bind Manager at the same position, and both of those screens
 * have a button leading back here.
 */
package com.brasatix.signal.gui;

import com.brasatix.signal.SignalModElements;
import com.brasatix.signal.procedures.BindManagerGetLocaleProcedure;
import com.brasatix.signal.procedures.CommunicatorInterface1refreshProcedure;
import com.brasatix.signal.procedures.CommunicatorInterface2GetLocalizationProcedure;
import com.google.common.collect.ImmutableMap;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.function.Supplier;

import net.minecraft.client.gui.ScreenManager;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.item.ItemStack;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.network.IContainerFactory;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.NetworkHooks;

@SignalModElements.ModElement.Tag
public class CommunicatorInterface1Gui extends SignalModElements.ModElement {
	public static HashMap guistate = new HashMap();
	/**
	 * Null until the constructor runs; the container constructor and registry handler depend on
	 * it.
	 */
	private static ContainerType<GuiContainerMod> containerType = null;

	public CommunicatorInterface1Gui(SignalModElements instance) {
		super(instance, 52);
		// Uses the next id from the shared counter.
		elements.addNetworkMessage(ButtonPressedMessage.class, ButtonPressedMessage::buffer, ButtonPressedMessage::new, ButtonPressedMessage::handler);
		containerType = new ContainerType<>(new GuiContainerModFactory());
		// Hooked on the mod bus, where the container registry event fires.
		FMLJavaModLoadingContext.get().getModEventBus().register(new ContainerRegisterHandler());
	}

	private static class ContainerRegisterHandler {
		@SubscribeEvent
		public void registerContainer(RegistryEvent.Register<ContainerType<?>> event) {
			event.getRegistry().register(containerType.setRegistryName(new ResourceLocation("signal", "communicator_interface_1")));
		}
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		// When the server opens this container type, the client shows
		// CommunicatorInterface1GuiWindow.
		ScreenManager.func_216911_a(containerType, CommunicatorInterface1GuiWindow::new);
	}

	/** Opens this screen for a server player, with the container at pos. */
	public static void open(PlayerEntity entity, BlockPos pos) {
		// Only a server player gets the screen; others are ignored.
		if (entity instanceof ServerPlayerEntity) {
			NetworkHooks.openGui((ServerPlayerEntity) entity, new INamedContainerProvider() {
				@Override
				public ITextComponent func_145748_c_() {
					return new StringTextComponent("Communicator Interface 1");
				}

				@Override
				public Container createMenu(int id, PlayerInventory inventory, PlayerEntity player) {
					// Writes pos so the server container reads the same coordinates the client
					// gets through openGui.
					PacketBuffer packetBuffer = new PacketBuffer(Unpooled.buffer());
					packetBuffer.func_179255_a(pos);
					return new GuiContainerMod(id, inventory, packetBuffer);
				}
			}, pos);
		}
	}

	public static class GuiContainerModFactory implements IContainerFactory<GuiContainerMod> {
		@Override
		public GuiContainerMod create(int id, PlayerInventory inv, PacketBuffer extraData) {
			return new GuiContainerMod(id, inv, extraData);
		}
	}

	public static class GuiContainerMod extends Container {
		World world;
		PlayerEntity entity;
		int x, y, z;

		public GuiContainerMod(int id, PlayerInventory inv, PacketBuffer extraData) {
			super(containerType, id);
			this.entity = inv.field_70458_d;
			this.world = inv.field_70458_d.field_70170_p;
			// A null buffer leaves the position at 0, 0, 0.
			if (extraData != null) {
				BlockPos pos = extraData.func_179259_c();
				this.x = pos.func_177958_n();
				this.y = pos.func_177956_o();
				this.z = pos.func_177952_p();
			}
		}

		@Override
		public boolean func_75145_c(PlayerEntity player) {
			return true;
		}
	}

	public static class ButtonPressedMessage {
		int buttonID, x, y, z;

		/**
		 * Field order must match buffer: buttonID, then x, y, z.
		 */
		public ButtonPressedMessage(PacketBuffer buffer) {
			this.buttonID = buffer.readInt();
			this.x = buffer.readInt();
			this.y = buffer.readInt();
			this.z = buffer.readInt();
		}

		public ButtonPressedMessage(int buttonID, int x, int y, int z) {
			this.buttonID = buttonID;
			this.x = x;
			this.y = y;
			this.z = z;
		}

		public static void buffer(ButtonPressedMessage message, PacketBuffer buffer) {
			buffer.writeInt(message.buttonID);
			buffer.writeInt(message.x);
			buffer.writeInt(message.y);
			buffer.writeInt(message.z);
		}

		public static void handler(ButtonPressedMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			// Work runs later on the server thread with the sender; the packet counts as handled
			// immediately.
			context.enqueueWork(() -> handleButtonAction(context.getSender(), message.buttonID, message.x, message.y, message.z));
			context.setPacketHandled(true);
		}
	}

	/**
	 * The ids are tested one by one; 0, 1 and 2 act and anything else is ignored.
	 */
	static void handleButtonAction(PlayerEntity entity, int buttonID, int x, int y, int z) {
		if (buttonID == 0) {
			ItemStack itemstack = entity.func_184614_ca();
			// Toggle: stores 1 when opson is 0 and 0 for any other value, so 1 becomes 0 and 0.5
			// also becomes 0.
			itemstack.func_196082_o().func_74780_a("opson", itemstack.func_196082_o().func_74769_h("opson") == 0 ? 1 : 0);
			// Runs after the toggle, so the stack already holds the new opson value.
			CommunicatorInterface1refreshProcedure.executeProcedure(ImmutableMap.of("entity", entity));
		}
		if (buttonID == 1) {
			// The localization procedure runs before the next screen opens.
			CommunicatorInterface2GetLocalizationProcedure.executeProcedure(ImmutableMap.of("entity", entity));
			CommunicatorInterface2Gui.open(entity, new BlockPos(x, y, z));
		}
		if (buttonID == 2) {
			BindManagerGetLocaleProcedure.executeProcedure(ImmutableMap.of("entity", entity));
			BindManagerGui.open(entity, new BlockPos(x, y, z));
		}
	}
}
