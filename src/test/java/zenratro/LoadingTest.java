/*
 * Checks what loading the mod leaves behind: the registered items and their order, the LevelCaps
 * command, the rewritten config file, per-world game rule defaults and the creative tab. Tests
 * that need the mod loaded touch Game.SERVER first, because Game starts the server in its static
 * initializer from a config it writes with a non-numeric, an out-of-range and a missing value.
 */
package zenratro;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.registries.ForgeRegistries;
import zenratro.item.UnlockPotentialBookItem;

class LoadingTest {
	@Test
	void modRegistersItsBooksAndCommand() {
		// The registry's key order must match this list exactly, and the tab test below relies on
		// that same order.
		assertEquals(List.of("zenratro:unlock_melee_potential_book", "zenratro:unlock_weapon_potential_book",
				"zenratro:unlock_potential_book_1", "zenratro:unlock_potential_book_2", "zenratro:unlock_potential_book_3",
				"zenratro:unlock_potential_book_4", "zenratro:reset_progression_book", "zenratro:unlock_innate_potential_book"),
				ForgeRegistries.ITEMS.entries().keySet().stream().map(Object::toString).toList());
		assertInstanceOf(UnlockPotentialBookItem.class, CursedFateUnsealedItems.UNLOCK_POTENTIAL_BOOK_3.get());
		assertTrue(Game.run("cursedfate Gamerule LevelCaps").contains("Current LevelCaps: "));
	}

	@Test
	void configIsCorrectedInTheFileAndThePoolTrimmed() throws Exception {
		// Touching Game.SERVER forces the load, which rewrites the file before it is read here.
		assertNotNull(Game.SERVER);
		String file = Files.readString(Game.CONFIG);
		assertTrue(file.contains("#Pool of innate technique names used by UnlockInnatePotentialBook."));
		assertTrue(file.contains("potential1MaxLevel = 40"), "wrong type replaced by the default");
		assertTrue(file.contains("potential3MaxLevel = 100"), "out of range clamped");
		assertTrue(file.contains("potential2MaxInnate = 60"), "missing value written");
		assertEquals(100, CursedFateUnsealedConfig.POTENTIAL_3_MAX_LEVEL.get());
		// Game's pool of "  Shrine " and " " becomes just Shrine: entries are trimmed and blank
		// ones dropped.
		assertArrayEquals(new String[] { "Shrine" }, InnateTechniqueHandler.getTechniquePool());

		// A pool of only blank names falls back to the built-in TECHNIQUE_POOL; the finally
		// reloads Game's config so later tests see the Shrine pool again.
		Path blanks = Game.CONFIG.resolveSibling("blank-pool.toml");
		Files.writeString(blanks, "[innate]\ninnateTechniquePool = [\" \", \"\"]\n");
		CursedFateUnsealedConfig.COMMON_SPEC.load(blanks);
		try {
			assertSame(InnateTechniqueHandler.TECHNIQUE_POOL, InnateTechniqueHandler.getTechniquePool());
		} finally {
			CursedFateUnsealedConfig.COMMON_SPEC.load(Game.CONFIG);
		}
	}

	@Test
	void gameRulesHaveTheirDefaultsInEachWorld() {
		// Setting the rule on Game's server must not leak: a fresh MinecraftServer's overworld
		// gets the defaults, HealthScaling true and LevelCaps false.
		Game.run("cursedfate Gamerule LevelCaps true");
		GameRules newWorld = new MinecraftServer().m_129783_().m_46469_();
		assertTrue(newWorld.m_46207_(CursedFateUnsealedGameRules.CURSED_FATE_HEALTH_SCALING));
		assertFalse(newWorld.m_46207_(CursedFateUnsealedGameRules.CURSED_FATE_LEVEL_CAPS));
	}

	@Test
	void creativeTabShowsTheBooksInOrder() {
		assertNotNull(Game.SERVER);
		CreativeModeTab tab = CursedFateUnsealedCreativeTab.MAIN_TAB.get();
		assertEquals("Cursed Fate Unsealed", tab.getDisplayName().getString());
		// The icon is the third potential book.
		assertSame(CursedFateUnsealedItems.UNLOCK_POTENTIAL_BOOK_3.get(), tab.getIconItem().m_41720_());
		// Tab contents equal the registry values in order, so registry order and tab order must
		// agree.
		assertEquals(List.copyOf(ForgeRegistries.ITEMS.entries().values()), tab.buildContents().stream().map(ItemStack::m_41720_).toList());
	}
}
