/*
 * Handles a one-time item that unlocks melee potential. It refuses when the player's
 * zenratro_unlockMelee NBT flag is already set. Otherwise it sets the flag, raises StrengthMastery
 * to at least 10, plays the totem animation and consumes one item.
 */
package zenratro.item;

import cursedfate.network.CursedfateModVariables;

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

public class UnlockMeleePotentialBookItem extends Item {
	public UnlockMeleePotentialBookItem(Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack itemstack = player.m_21120_(hand);

		if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
			CompoundTag nbt = serverPlayer.getPersistentData();
			boolean alreadyUnlocked = nbt.m_128471_("zenratro_unlockMelee");

			if (alreadyUnlocked) {
				serverPlayer.m_5661_(Component.m_237113_("Your melee potential is already unlocked."), true);
				return InteractionResultHolder.m_19092_(itemstack, level.m_5776_());
			}

			// The flag is set before the capability is touched, so the unlock sticks even for a
			// player without the capability.
			nbt.m_128379_("zenratro_unlockMelee", true);

			serverPlayer.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.ifPresent(vars -> {
						// This only ever raises the value and syncs when it changed: 3 becomes 10,
						// while 25 stays 25 with no sync.
						if (vars.StrengthMastery < 10) {
							vars.StrengthMastery = 10;
							vars.syncPlayerVariables(serverPlayer);
						}
					});

			CursedFateUnsealedNetwork.sendTotemAnimation(serverPlayer, itemstack.m_41720_());

			// One item is consumed unless the player's ability flag f_35937_ is set.
			if (!serverPlayer.m_150110_().f_35937_) {
				itemstack.m_41774_(1);
			}
		}

		return InteractionResultHolder.m_19092_(itemstack, level.m_5776_());
	}
}
