// Stand-in for Forge's SimpleChannel: encodes a message to bytes and hands it, decoded, to its handler on the player's client.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * A message goes straight to the handler in this same process, at once, with no network between
 * sender and handler.
 */
public class SimpleChannel {
	private record Message<M>(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
			BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
	}

	private final ResourceLocation name;
	private final Supplier<String> version;
	private final Predicate<String> clientAcceptedVersions;
	private final List<Message<?>> messages = new ArrayList<>();

	public SimpleChannel(ResourceLocation name, Supplier<String> version, Predicate<String> clientAcceptedVersions) {
		this.name = name;
		this.version = version;
		this.clientAcceptedVersions = clientAcceptedVersions;
	}

	public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
			BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
		messages.add(new Message<>(id, type, encoder, decoder, handler));
	}

	@SuppressWarnings("unchecked")
	public <M> void send(PacketDistributor.PacketTarget target, M message) {
		Message<M> sent = (Message<M>) messages.stream().filter(m -> m.type == message.getClass()).findFirst()
				.orElseThrow(() -> new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on " + name));
		FriendlyByteBuf out = new FriendlyByteBuf(new byte[0]);
		out.writeByte(sent.id);
		sent.encoder.accept(message, out);
		// Versions are checked on each send, and a refused message is dropped without notice;
		// Forge checks them once at login and refuses the connection.
		if (clientAcceptedVersions.test(version.get()))
			receive(new FriendlyByteBuf(out.array()), new NetworkEvent.Context(target.player().client));
	}

	private void receive(FriendlyByteBuf in, NetworkEvent.Context context) {
		int id = in.readByte();
		handle(messages.stream().filter(m -> m.id == id).findFirst().orElseThrow(), in, context);
		if (!context.getPacketHandled())
			System.out.println("Message " + id + " on " + name + " was not handled");
	}

	private <M> void handle(Message<M> message, FriendlyByteBuf in, NetworkEvent.Context context) {
		message.handler.accept(message.decoder.apply(in), () -> context);
	}
}
