/*
 * Opens one SimpleChannel with protocol version "1" and registers a single message type,
 * TotemAnimationMessage; sendTotemAnimation sends an item's registry key to one server player.
 */
package zenratro;

import zenratro.network.TotemAnimationMessage;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;

public class CursedFateUnsealedNetwork {
	public static final String PROTOCOL_VERSION = "1";
	/**
	 * Client and server accept only this exact version string, so changing it makes sides with
	 * different versions reject each other.
	 */
	public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
			ResourceLocation.fromNamespaceAndPath(CursedFateUnsealed.MODID, "main"),
			() -> PROTOCOL_VERSION,
			version -> PROTOCOL_VERSION.equals(version),
			version -> PROTOCOL_VERSION.equals(version)
	);

	public static void register() {
		// Ids follow registration order, so new messages go after this one to keep existing ids
		// stable.
		int id = 0;
		CHANNEL.registerMessage(id++,
				TotemAnimationMessage.class,
				TotemAnimationMessage::encode,
				TotemAnimationMessage::decode,
				TotemAnimationMessage::handle
		);
	}

	public static void sendTotemAnimation(ServerPlayer player, Item item) {
		ResourceLocation key = ForgeRegistries.ITEMS.getKey(item);
		// An item without a registry key sends nothing.
		if (key == null) return;
		CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new TotemAnimationMessage(key));
	}
}
