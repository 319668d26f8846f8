/*
 * Stand-in for Forge 36, which no registry serves: opens a container for a server player and queues its opening for the player's
 * client, which makes the container through its type's factory from the block position sent with it, then the screen.
 */
package net.minecraftforge.fml.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScreenManager;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;

public class NetworkHooks {
	public static void openGui(ServerPlayerEntity player, INamedContainerProvider provider, BlockPos pos) {
		player.closeContainer();
		int windowId = player.nextWindowId();
		Container container = provider.createMenu(windowId, player.field_71071_by, player);
		player.field_71070_bA = container;
		ByteBuf extraData = Unpooled.buffer();
		new PacketBuffer(extraData).func_179255_a(pos);
		ITextComponent title = provider.func_145748_c_();
		Minecraft client = player.client;
		if (client != null)
			client.enqueue(() -> ScreenManager.openScreen(container.getType(), client, windowId, title, new PacketBuffer(extraData)));
	}
}
