/*
 * Declares the eight book items on a deferred item register and attaches it to the mod event bus
 * in init. Every book uses the same properties chain and differs only in its item class, its
 * rarity and, for the four potential books, the integer 1 to 4 passed to the constructor.
 */
package zenratro;

import zenratro.item.ResetProgressionBookItem;
import zenratro.item.UnlockInnatePotentialBookItem;
import zenratro.item.UnlockMeleePotentialBookItem;
import zenratro.item.UnlockPotentialBookItem;
import zenratro.item.UnlockWeaponPotentialBookItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class CursedFateUnsealedItems {
	/**
	 * Each name below becomes the item's registry id under the mod id; that id is what the network
	 * code looks up and sends for an item.
	 */
	public static final DeferredRegister<Item> ITEMS =
			DeferredRegister.create(ForgeRegistries.ITEMS, CursedFateUnsealed.MODID);

	public static final RegistryObject<Item> UNLOCK_MELEE_POTENTIAL_BOOK =
			ITEMS.register("unlock_melee_potential_book",
					() -> new UnlockMeleePotentialBookItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE)));

	public static final RegistryObject<Item> UNLOCK_WEAPON_POTENTIAL_BOOK =
			ITEMS.register("unlock_weapon_potential_book",
					() -> new UnlockWeaponPotentialBookItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE)));

	public static final RegistryObject<Item> UNLOCK_POTENTIAL_BOOK_1 =
			ITEMS.register("unlock_potential_book_1",
					() -> new UnlockPotentialBookItem(1, new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON)));

	public static final RegistryObject<Item> UNLOCK_POTENTIAL_BOOK_2 =
			ITEMS.register("unlock_potential_book_2",
					() -> new UnlockPotentialBookItem(2, new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE)));

	public static final RegistryObject<Item> UNLOCK_POTENTIAL_BOOK_3 =
			ITEMS.register("unlock_potential_book_3",
					() -> new UnlockPotentialBookItem(3, new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC)));

	public static final RegistryObject<Item> UNLOCK_POTENTIAL_BOOK_4 =
			ITEMS.register("unlock_potential_book_4",
					() -> new UnlockPotentialBookItem(4, new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC)));

	public static final RegistryObject<Item> RESET_PROGRESSION_BOOK =
			ITEMS.register("reset_progression_book",
					() -> new ResetProgressionBookItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON)));

	public static final RegistryObject<Item> UNLOCK_INNATE_POTENTIAL_BOOK =
			ITEMS.register("unlock_innate_potential_book",
					() -> new UnlockInnatePotentialBookItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC)));

	/**
	 * Called from the mod constructor, so the register is on the bus before registry events run;
	 * until then every RegistryObject here is empty.
	 */
	public static void init(IEventBus modBus) {
		ITEMS.register(modBus);
	}
}
