package zenratro.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Sent to one player so that their client plays the totem-style item activation animation with the
 * book that was used. Only the item's registry name travels.
 */
public class TotemAnimationMessage {
	private final ResourceLocation itemId;

	public TotemAnimationMessage(ResourceLocation itemId) {
		this.itemId = itemId;
	}

	public static void encode(TotemAnimationMessage msg, FriendlyByteBuf buf) {
		buf.m_130085_(msg.itemId);
	}

	public static TotemAnimationMessage decode(FriendlyByteBuf buf) {
		return new TotemAnimationMessage(buf.m_130281_());
	}

	public static void handle(TotemAnimationMessage msg, Supplier<NetworkEvent.Context> ctx) {
		ctx.get().enqueueWork(() -> {
			// An item unknown to this client has nothing to show.
			Item item = ForgeRegistries.ITEMS.getValue(msg.itemId);
			if (item != null) {
				Minecraft.m_91087_().f_91063_.m_109113_(new ItemStack(item));
			}
		});
		ctx.get().setPacketHandled(true);
	}
}
