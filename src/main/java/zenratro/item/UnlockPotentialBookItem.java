/*
 * Handles a tiered item that raises the player's zenratro_potentialTier NBT value. The book's tier
 * is clamped to the range 0 to 4, and the stored tier only ever moves up. A book that would not
 * raise it is refused and not consumed.
 */
package zenratro.item;

import zenratro.CursedFateUnsealedNetwork;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class UnlockPotentialBookItem extends Item {
	/**
	 * This is the book's raw tier; mapTier clamps it before use, so a value outside 0 to 4 is
	 * allowed.
	 */
	private final int tier;

	public UnlockPotentialBookItem(int tier, Properties properties) {
		super(properties);
		this.tier = tier;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack itemstack = player.m_21120_(hand);
		if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
			CompoundTag nbt = serverPlayer.getPersistentData();
			int currentTier = nbt.m_128451_("zenratro_potentialTier");
			// Taking the max means a lower book never lowers the tier: with current 3, a tier 1
			// book gives max(3, 1) = 3, which equals current and is refused, while a tier 7 book
			// maps to 4 and gives 4.
			int newTier = Math.max(currentTier, mapTier(tier));
			// Equality also covers a tier 0 book on a player at 0, which changes nothing and is
			// refused.
			if (newTier == currentTier) {
				serverPlayer.m_5661_(Component.m_237113_("Your potential is already unlocked at this tier or higher."),
						true);
				return InteractionResultHolder.m_19092_(itemstack, level.m_5776_());
			}
			nbt.m_128405_("zenratro_potentialTier", newTier);
			CursedFateUnsealedNetwork.sendTotemAnimation(serverPlayer, itemstack.m_41720_());
			if (!serverPlayer.m_150110_().f_35937_) {
				itemstack.m_41774_(1);
			}
			serverPlayer
					.m_5661_(Component.m_237113_("Your cursed potential has increased to tier " + newTier + "."),
							true);
		}
		return InteractionResultHolder.m_19092_(itemstack, level.m_5776_());
	}

	/**
	 * Clamps to 0 through 4: -2 gives 0, 2 stays 2, 9 gives 4.
	 */
	private int mapTier(int bookTier) {
		if (bookTier <= 0)
			return 0;
		if (bookTier >= 4)
			return 4;
		return bookTier;
	}
}
