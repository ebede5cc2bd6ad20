/*
 * Drives each book through the test server via Game: a player joins, console lines set host
 * variables or rules, a book is given and used, and the assertions read the held stack count, the
 * zenratro_ keys in the player's persistent data and the host variables. A held count of 0 means
 * the book was consumed; 1 means it was refused or kept. Game.SERVER is shared by all tests, so
 * each test uses a new player name and sets the rules it relies on.
 */
package zenratro;

import static org.junit.jupiter.api.Assertions.*;
import static zenratro.Game.*;

import org.junit.jupiter.api.Test;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;

class BooksTest {
	@Test
	void meleeBookUnlocksOnce() {
		ServerPlayer player = join("Aoi");
		run("set Aoi StrengthMastery 4");
		// First use raises StrengthMastery from 4 to 10 and writes the unlock key.
		use(player, "unlock_melee_potential_book");
		assertEquals(0, held(player));
		assertTrue(player.getPersistentData().m_128471_("zenratro_unlockMelee"));
		assertEquals(10, vars(player).StrengthMastery);

		// With the key already set the book is refused, stays in hand and leaves the lowered 3
		// alone.
		run("set Aoi StrengthMastery 3");
		assertTrue(use(player, "unlock_melee_potential_book").contains("already unlocked"));
		assertEquals(1, held(player));
		assertEquals(3, vars(player).StrengthMastery);
	}

	@Test
	void weaponBookNeverLowersTheMastery() {
		ServerPlayer player = join("Bo");
		run("set Bo WeaponMastery 15");
		// Starting at 15, the mastery must stay 15 while the unlock key is still written.
		use(player, "unlock_weapon_potential_book");
		assertEquals(0, held(player));
		assertTrue(player.getPersistentData().m_128471_("zenratro_unlockWeapon"));
		assertEquals(15, vars(player).WeaponMastery);
	}

	@Test
	void potentialBooksOnlyRaiseTheTier() {
		ServerPlayer player = join("Ren");
		use(player, "unlock_potential_book_2");
		assertEquals(0, held(player));
		assertEquals(2, player.getPersistentData().m_128451_("zenratro_potentialTier"));
		// Tier 2 is already held, so book 1 (lower) and book 2 (equal) must each be refused and
		// stay in hand.
		for (String lowerOrEqual : new String[] { "unlock_potential_book_1", "unlock_potential_book_2" }) {
			use(player, lowerOrEqual);
			assertEquals(1, held(player));
		}
		// A higher book jumps the tier straight from 2 to 4 without needing 3.
		use(player, "unlock_potential_book_4");
		assertEquals(4, player.getPersistentData().m_128451_("zenratro_potentialTier"));
	}

	@Test
	void creativePlayerKeepsTheBook() {
		ServerPlayer player = join("Ema");
		// In creative the book is not consumed, yet its effect still applies and tier 1 is
		// recorded.
		run("creative Ema on");
		use(player, "unlock_potential_book_1");
		assertEquals(1, held(player));
		assertEquals(1, player.getPersistentData().m_128451_("zenratro_potentialTier"));
	}

	@Test
	void resetBookClearsProgressionAndCallsTheHostResets() {
		ServerPlayer player = join("Sora");
		// data is the player's live tag, so the asserts after the reset read the same object the
		// book cleared.
		CompoundTag data = player.getPersistentData();
		data.m_128379_("zenratro_unlockMelee", true);
		data.m_128379_("zenratro_innateUnlocked", true);
		data.m_128405_("zenratro_potentialTier", 3);
		run("set Sora Level 50");
		run("set Sora Technique Shrine");
		String printed = use(player, "reset_progression_book");
		assertEquals(0, held(player));
		assertFalse(data.m_128471_("zenratro_unlockMelee") || data.m_128471_("zenratro_innateUnlocked"));
		assertEquals(0, data.m_128451_("zenratro_potentialTier"));
		assertEquals(0, vars(player).Level);
		assertEquals("None", vars(player).Technique);
		// The host reset procedures print what they were given, so this text shows they got Sora
		// and the coordinates 0.5, 64.0, 0.5.
		assertTrue(printed.contains("abilities reset for Sora at 0.5, 64.0, 0.5"));
		assertTrue(printed.contains("keybinds reset for Sora"));
	}

	@Test
	void innateBookNeedsLevelCapsAndWorksOnce() {
		ServerPlayer player = join("Yui");
		// With LevelCaps off the innate book is refused and the key stays unset.
		run("cursedfate Gamerule LevelCaps false");
		use(player, "unlock_innate_potential_book");
		assertEquals(1, held(player));
		assertFalse(player.getPersistentData().m_128471_(InnateTechniqueHandler.NBT_INNATE_UNLOCKED));

		run("cursedfate Gamerule LevelCaps true");
		// Game's config pool trims down to just Shrine, so the awakened technique can only be
		// Shrine.
		assertTrue(use(player, "unlock_innate_potential_book").contains("Your innate technique awakens: Shrine"));
		assertEquals(0, held(player));
		assertTrue(player.getPersistentData().m_128471_(InnateTechniqueHandler.NBT_INNATE_UNLOCKED));

		// Once awakened, a second book is refused and does not replace the technique set in
		// between.
		run("set Yui Technique Vessel");
		use(player, "unlock_innate_potential_book");
		assertEquals(1, held(player));
		assertEquals("Vessel", vars(player).Technique);
	}

	@Test
	void totemAnimationPlaysOnThatPlayersClientOnly() {
		ServerPlayer player = join("Kai"), other = join("Mio");
		// Only Kai's client renderer records the book, found again through its registry name;
		// Mio's keeps null.
		Item book = CursedFateUnsealedItems.UNLOCK_POTENTIAL_BOOK_4.get();
		CursedFateUnsealedNetwork.sendTotemAnimation(player, book);
		assertSame(book, player.client.f_91063_.itemActivationItem.m_41720_());
		assertNull(other.client.f_91063_.itemActivationItem);
	}
}
