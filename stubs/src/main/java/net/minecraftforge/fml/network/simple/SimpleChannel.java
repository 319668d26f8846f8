/*
 * Stand-in for Forge 36, which no registry serves: a network channel. Each message is encoded through its registered encoder
 * when it is sent and decoded through its decoder when the receiving side's queue is delivered on the host's tick.
 */
package net.minecraftforge.fml.network.simple;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkDirection;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

public class SimpleChannel {
	private final Map<Integer, Message<?>> byIndex = new HashMap<>();
	private final Map<Class<?>, Message<?>> byType = new HashMap<>();

	private static class Message<MSG> {
		final int index;
		final BiConsumer<MSG, PacketBuffer> encoder;
		final Function<PacketBuffer, MSG> decoder;
		final BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler;

		Message(int index, BiConsumer<MSG, PacketBuffer> encoder, Function<PacketBuffer, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
			this.index = index;
			this.encoder = encoder;
			this.decoder = decoder;
			this.handler = handler;
		}

		void handle(PacketBuffer buffer, NetworkEvent.Context context) {
			handler.accept(decoder.apply(buffer), () -> context);
			context.runEnqueuedWork();
		}
	}

	public <MSG> void registerMessage(int index, Class<MSG> type, BiConsumer<MSG, PacketBuffer> encoder, Function<PacketBuffer, MSG> decoder,
			BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
		Message<MSG> message = new Message<>(index, encoder, decoder, handler);
		byIndex.put(index, message);
		byType.put(type, message);
	}

	/** Queues the message for the server, which handles it as sent by this client's player. */
	public <MSG> void sendToServer(MSG message) {
		Minecraft client = Minecraft.func_71410_x();
		ByteBuf bytes = encode(message);
		client.serverPlayer.field_70170_p.func_73046_m().enqueue(() -> deliver(bytes, new NetworkEvent.Context(NetworkDirection.PLAY_TO_SERVER, client.serverPlayer)));
	}

	/** Queues the message for the target player's client; a player without a client gets nothing. */
	public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
		Minecraft client = target.player.client;
		if (client == null)
			return;
		ByteBuf bytes = encode(message);
		client.enqueue(() -> deliver(bytes, new NetworkEvent.Context(NetworkDirection.PLAY_TO_CLIENT, null)));
	}

	@SuppressWarnings("unchecked")
	private <MSG> ByteBuf encode(MSG message) {
		Message<MSG> registered = (Message<MSG>) byType.get(message.getClass());
		ByteBuf bytes = Unpooled.buffer();
		bytes.writeByte(registered.index);
		registered.encoder.accept(message, new PacketBuffer(bytes));
		return bytes;
	}

	private void deliver(ByteBuf bytes, NetworkEvent.Context context) {
		byIndex.get((int) bytes.readUnsignedByte()).handle(new PacketBuffer(bytes), context);
	}
}
