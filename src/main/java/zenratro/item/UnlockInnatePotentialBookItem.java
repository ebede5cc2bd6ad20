/*
 * Handles a one-time item that awakens an innate technique. It works only while the LevelCaps
 * world rule is on and the player's NBT_INNATE_UNLOCKED flag is still false. It picks a technique
 * at random from InnateTechniqueHandler's pool, resets innate mastery, syncs the capability and
 * then sets the flag. The flag is what CursedFateCommand checks when LevelCaps is turned on.
 */
package zenratro.item;

import cursedfate.network.CursedfateModVariables;

import zenratro.CursedFateUnsealedGameRules;
import zenratro.CursedFateUnsealedNetwork;
import zenratro.InnateTechniqueHandler;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.LazyOptional;

public class UnlockInnatePotentialBookItem extends Item {
	public UnlockInnatePotentialBookItem(Item.Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack itemstack = player.m_21120_(hand);

		// On the client the method returns at once; every check and change below runs on the
		// server.
		if (level.f_46443_) {
			return InteractionResultHolder.m_19092_(itemstack, true);
		}

		if (!(player instanceof ServerPlayer serverPlayer)) {
			return InteractionResultHolder.m_19092_(itemstack, level.m_5776_());
		}

		boolean levelCapsEnabled = level.m_46469_()
				.m_46207_(CursedFateUnsealedGameRules.CURSED_FATE_LEVEL_CAPS);
		// With LevelCaps off the book is refused and not consumed, since technique access is not
		// gated in that case.
		if (!levelCapsEnabled) {
			serverPlayer.m_5661_(
					Component.m_237113_("This world does not use Cursed Fate LevelCaps progression."),
					true);
			return InteractionResultHolder.m_19092_(itemstack, false);
		}

		CompoundTag nbt = serverPlayer.getPersistentData();
		boolean innateUnlockedBefore = nbt.m_128471_(InnateTechniqueHandler.NBT_INNATE_UNLOCKED);

		if (innateUnlockedBefore) {
			serverPlayer.m_5661_(Component.m_237113_("Your innate technique is already awakened."), true);
			return InteractionResultHolder.m_19092_(itemstack, false);
		}

		LazyOptional<CursedfateModVariables.PlayerVariables> opt = serverPlayer
				.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null);

		// Presence is checked up front so a player without the capability gets a message instead
		// of a silent no-op inside ifPresent.
		if (!opt.isPresent()) {
			serverPlayer.m_5661_(Component.m_237113_("Internal error: Cursed Fate variables not available."), true);
			return InteractionResultHolder.m_19092_(itemstack, false);
		}

		opt.ifPresent(vars -> {
			String[] pool = InnateTechniqueHandler.getTechniquePool();
			// An empty pool sends a message and returns from the lambda alone, so the flag stays
			// false, the item is kept, and the outer return still runs.
			if (pool.length == 0) {
				serverPlayer.m_5661_(Component.m_237113_("No techniques are configured for random selection."),
						true);
				return;
			}

			// The draw is bounded by pool.length, so with a pool of 3 the index is 0, 1 or 2, and
			// each entry has an equal chance.
			int idx = serverPlayer.m_217043_().m_188503_(pool.length);
			String chosenTechnique = pool[idx];

			vars.Technique = chosenTechnique;
			vars.InnateMastery = 0;
			vars.InnateMasteryXp = 0.0D;

			vars.syncPlayerVariables(serverPlayer);

			// The flag is set only after the technique is stored and synced, so an early exit
			// above leaves the book usable again.
			nbt.m_128379_(InnateTechniqueHandler.NBT_INNATE_UNLOCKED, true);

			serverPlayer.m_5661_(Component.m_237113_("Your innate technique awakens: " + chosenTechnique), true);

			CursedFateUnsealedNetwork.sendTotemAnimation(serverPlayer, itemstack.m_41720_());

			if (!serverPlayer.m_150110_().f_35937_) {
				itemstack.m_41774_(1);
			}
		});

		return InteractionResultHolder.m_19092_(itemstack, level.m_5776_());
	}
}
