/*
 * Handles a consumable item that wipes a player's progression on the server side. It clears the
 * mod's NBT unlock keys and potential tier, and it zeroes the mastery and level fields in the
 * player-variables capability, then syncs them. After that it looks up two external reset
 * procedure classes by name and runs a static execute method on each through reflection. Arguments
 * are filled by parameter type. The client side does nothing except return the holder.
 */
package zenratro.item;

import cursedfate.network.CursedfateModVariables;

import zenratro.CursedFateUnsealedNetwork;
import zenratro.InnateTechniqueHandler;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.eventbus.api.Event;

public class ResetProgressionBookItem extends Item {
	public ResetProgressionBookItem(Item.Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack itemstack = player.m_21120_(hand);

		// All state changes happen only on the server side, and only for a ServerPlayer.
		if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
			CompoundTag nbt = serverPlayer.getPersistentData();

			// These four keys are the ones the unlock books set, so clearing them lets each book
			// be used again.
			nbt.m_128379_("zenratro_unlockMelee", false);
			nbt.m_128379_("zenratro_unlockWeapon", false);
			nbt.m_128405_("zenratro_potentialTier", 0);
			nbt.m_128379_(InnateTechniqueHandler.NBT_INNATE_UNLOCKED, false);

			serverPlayer.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.ifPresent(vars -> {
						vars.Level = 0;
						vars.InnateMastery = 0;
						vars.InnateMasteryXp = 0;
						vars.StrengthMastery = 0;
						vars.WeaponMastery = 0;
						vars.CEMastery = 0;
						vars.Technique = "None";

						vars.syncPlayerVariables(serverPlayer);
					});

			// The reflective procedures run after the capability sync.
			callCursedFateResetProcedures(level, serverPlayer);

			CursedFateUnsealedNetwork.sendTotemAnimation(serverPlayer, itemstack.m_41720_());

			// One item is consumed unless the player's ability flag f_35937_ is set.
			if (!serverPlayer.m_150110_().f_35937_) {
				itemstack.m_41774_(1);
			}

			serverPlayer.m_5661_(Component.m_237113_("Your Cursed Fate progression has been fully reset."), true);
		}

		return InteractionResultHolder.m_19092_(itemstack, level.m_5776_());
	}

	/**
	 * Each class is handled on its own, so a missing class or a throwing call is logged and the
	 * next class still runs.
	 */
	private void callCursedFateResetProcedures(Level level, ServerPlayer player) {
		String[] CLASS_NAMES = {
				"cursedfate.procedures.ResetAbilitiesProcedure",
				"cursedfate.procedures.ResetAllKeybindsProcedure"
		};

		for (String className : CLASS_NAMES) {
			try {
				// A ClassNotFoundException here goes to the dedicated catch, which logs the name
				// and moves on.
				Class<?> clazz = Class.forName(className);
				Method[] methods = clazz.getDeclaredMethods();

				boolean invoked = false;
				// Class.getDeclaredMethods returns methods in no set order, so if a class has
				// several static execute overloads, whichever comes first is the one invoked.
				for (Method m : methods) {
					if (!"execute".equals(m.getName()))
						continue;
					if (!Modifier.isStatic(m.getModifiers()))
						continue;

					Class<?>[] paramTypes = m.getParameterTypes();
					Object[] args = new Object[paramTypes.length];

					// Fill arguments by parameter type; doubles receive the player's x, y, z in order
					int doubleCounter = 0;
					for (int i = 0; i < paramTypes.length; i++) {
						Class<?> t = paramTypes[i];

						// Order matters: Event is tested before Level, and Level before Entity, so
						// a type matching more than one test gets the first match.
						if (Event.class.isAssignableFrom(t)) {
							args[i] = null;
						} else if (LevelAccessor.class.isAssignableFrom(t) || Level.class.isAssignableFrom(t)) {
							args[i] = level;
						} else if (Entity.class.isAssignableFrom(t)) {
							args[i] = player;
						} else if (t == double.class) {
							double value = 0.0D;
							if (doubleCounter == 0) {
								value = player.m_20185_();
							} else if (doubleCounter == 1) {
								value = player.m_20186_();
							} else if (doubleCounter == 2) {
								value = player.m_20189_();
							}
							args[i] = value;
							doubleCounter++;
						} else {
							args[i] = null;
						}
					}

					// setAccessible lets invoke run even when the method itself is not public; the
					// null target works because only static methods reach this point.
					m.setAccessible(true);
					m.invoke(null, args);
					invoked = true;
					// The method stops after the first successful invoke, so each class runs at
					// most one execute.
					break;
				}

				if (!invoked) {
					System.err.println("[CFU-RESET] No suitable static execute(...) found in " + className);
				}
			} catch (ClassNotFoundException e) {
				System.err.println("[CFU-RESET] Reset procedure class not found: " + className);
			} catch (Throwable t) {
				System.err.println("[CFU-RESET] Error while invoking reset procedure " + className + ": " + t);
			}
		}
	}
}
