/*
 * Registers one creative-mode tab through a deferred register, using the tier-3 potential book as
 * its icon and listing all eight mod items in a fixed order; init attaches the register to the mod
 * event bus.
 */
package zenratro;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class CursedFateUnsealedCreativeTab {
	/**
	 * The tab is only registered once init hooks this register onto the mod bus.
	 */
	public static final DeferredRegister<CreativeModeTab> TABS =
			DeferredRegister.create(Registries.f_279569_, CursedFateUnsealed.MODID);

	public static final RegistryObject<CreativeModeTab> MAIN_TAB =
			TABS.register("zenratro_tab", () -> CreativeModeTab.builder()
					.m_257941_(Component.m_237113_("Cursed Fate Unsealed"))
					.m_257737_(() -> new ItemStack(CursedFateUnsealedItems.UNLOCK_POTENTIAL_BOOK_3.get()))
					.m_257501_((parameters, output) -> {
						// Items show in this order; a new item must be added here by hand or it
						// will not appear in the tab.
						output.m_246326_(CursedFateUnsealedItems.UNLOCK_MELEE_POTENTIAL_BOOK.get());
						output.m_246326_(CursedFateUnsealedItems.UNLOCK_WEAPON_POTENTIAL_BOOK.get());
						output.m_246326_(CursedFateUnsealedItems.UNLOCK_POTENTIAL_BOOK_1.get());
						output.m_246326_(CursedFateUnsealedItems.UNLOCK_POTENTIAL_BOOK_2.get());
						output.m_246326_(CursedFateUnsealedItems.UNLOCK_POTENTIAL_BOOK_3.get());
						output.m_246326_(CursedFateUnsealedItems.UNLOCK_POTENTIAL_BOOK_4.get());
						output.m_246326_(CursedFateUnsealedItems.RESET_PROGRESSION_BOOK.get());
						output.m_246326_(CursedFateUnsealedItems.UNLOCK_INNATE_POTENTIAL_BOOK.get());
					})
					.m_257652_());

	public static void init(IEventBus modBus) {
		TABS.register(modBus);
	}
}
