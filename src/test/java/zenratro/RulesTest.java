/*
 * Exercises the game rules and the mixins through console lines on the shared server: the
 * cursedfate Gamerule command and its operator check, clearing techniques when LevelCaps turns on,
 * keeping the zenratro_ keys across death and return from the End, and the per-tick caps and
 * max-health handling driven by the tick line. The rules persist on Game.SERVER between tests, so
 * each test sets the ones it depends on first.
 */
package zenratro;

import static org.junit.jupiter.api.Assertions.*;
import static zenratro.Game.*;

import org.junit.jupiter.api.Test;

import cursedfate.procedures.ArmorProcedure;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;

class RulesTest {
	private static double maxHealth(ServerPlayer player) {
		return player.m_21051_(Attributes.f_22276_).m_22115_();
	}

	@Test
	void healthScalingOffResetsMaxHealthForOperatorsOnly() {
		ServerPlayer player = join("Hana");
		run("cursedfate Gamerule LevelCaps false");
		run("cursedfate Gamerule HealthScaling true");
		run("set Hana Level 30");
		// With scaling on, the tick lets the host procedure set max health to 20 + Level = 50, so
		// health 40 can be set before the rule is switched off.
		run("tick Hana");
		run("set Hana health 40");
		// Hana lacks the operator level, so the node is hidden, the line fails as unknown and the
		// rule stays true.
		assertTrue(run("as Hana cursedfate Gamerule HealthScaling false").contains("Unknown or incomplete command"));
		assertTrue(run("cursedfate Gamerule HealthScaling").contains("Current HealthScaling: true"));

		run("cursedfate Gamerule HealthScaling false");
		assertTrue(run("cursedfate Gamerule HealthScaling").contains("Current HealthScaling: false"));
		// Turning scaling off from the console resets max health to 20 and brings the 40 health
		// down to it.
		assertEquals(20, maxHealth(player));
		assertEquals(20, player.m_21223_());
	}

	@Test
	void levelCapsOnClearsTheTechniqueOfPlayersNotAwakened() {
		run("cursedfate Gamerule LevelCaps false");
		ServerPlayer plain = join("Ito"), awakened = join("Jun");
		run("set Ito Technique Shrine");
		run("set Jun Technique Vessel");
		awakened.getPersistentData().m_128379_(InnateTechniqueHandler.NBT_INNATE_UNLOCKED, true);
		// Jun is not an operator either, so this changes nothing and Ito keeps Shrine.
		run("as Jun cursedfate Gamerule LevelCaps true");
		assertEquals("Shrine", vars(plain).Technique);

		// From the console it applies: Ito, not awakened, drops to None while Jun, holding the
		// innate key, keeps Vessel.
		run("cursedfate Gamerule LevelCaps true");
		assertEquals("None", vars(plain).Technique);
		assertEquals("Vessel", vars(awakened).Technique);
	}

	@Test
	void deathAndReturningFromTheEndKeepTheKeys() {
		CompoundTag data = join("Nao").getPersistentData();
		data.m_128379_("zenratro_innateUnlocked", true);
		data.m_128379_("zenratro_unlockMelee", true);
		data.m_128379_("zenratro_unlockWeapon", true);
		data.m_128405_("zenratro_potentialTier", 3);
		// The tag text is compared after death and after return, so all four keys and their values
		// must carry over to the player object the server now holds.
		run("die Nao");
		assertEquals(data.toString(), SERVER.players.get("Nao").getPersistentData().toString());
		run("return Nao");
		assertEquals(data.toString(), SERVER.players.get("Nao").getPersistentData().toString());
	}

	@Test
	void loginWithLevelCapsSetsTechniqueNone() {
		run("cursedfate Gamerule LevelCaps false");
		// Without LevelCaps a new player keeps the default empty Technique; with it, login sets
		// None.
		assertEquals("", vars(join("Sai")).Technique);
		run("cursedfate Gamerule LevelCaps true");
		assertEquals("None", vars(join("Rin")).Technique);
	}

	@Test
	void healthMixinBlocksOnlyHostMaxHealthChangesWhileScalingIsOff() {
		ServerPlayer player = join("Eri");
		run("cursedfate Gamerule LevelCaps false");
		run("cursedfate Gamerule HealthScaling false");
		run("set Eri Level 30");
		// With scaling off the host procedure's 20 + 30 max health is blocked and logged, so it
		// stays 20, while ArmorProcedure shows another cursedfate attribute change still goes
		// through.
		assertTrue(run("tick Eri").contains("[CFU] Blocked"));
		assertEquals(20, maxHealth(player));
		AttributeInstance armor = new AttributeInstance(new Attribute("generic.armor", 0));
		ArmorProcedure.execute(armor, 5);
		assertEquals(5, armor.m_22115_());

		run("cursedfate Gamerule HealthScaling true");
		run("tick Eri");
		// With scaling back on the same tick yields 20 + 30 = 50.
		assertEquals(50, maxHealth(player));
	}

	@Test
	void capMixinAppliesTheTierCapsAndSyncsOnlyOnChange() {
		run("cursedfate Gamerule LevelCaps true");
		ServerPlayer player = join("Tao");
		CompoundTag data = player.getPersistentData();
		// Tier 2 with melee unlocked but weapon not: Level 95 and InnateMastery 70 are cut to 60,
		// StrengthMastery 30 is kept and WeaponMastery 30 falls to 0.
		data.m_128405_("zenratro_potentialTier", 2);
		data.m_128379_("zenratro_unlockMelee", true);
		for (String variable : new String[] { "Level 95", "InnateMastery 70", "StrengthMastery 30", "WeaponMastery 30" })
			run("set Tao " + variable);
		assertTrue(run("tick Tao").contains("variables synced"));
		assertEquals(60, vars(player).Level);
		assertEquals(60, vars(player).InnateMastery);
		assertEquals(30, vars(player).StrengthMastery);
		assertEquals(0, vars(player).WeaponMastery);
		// A second tick changes nothing, so no sync is printed.
		assertFalse(run("tick Tao").contains("variables synced"));

		// A negative tier caps Level at 0.
		data.m_128405_("zenratro_potentialTier", -1);
		run("tick Tao");
		assertEquals(0, vars(player).Level);

		// With LevelCaps off the caps no longer apply and 95 stays.
		run("cursedfate Gamerule LevelCaps false");
		run("set Tao Level 95");
		run("tick Tao");
		assertEquals(95, vars(player).Level);
	}
}
