/*
 * Declares two player-category boolean game rules, health scaling on by default and level caps off
 * by default; the keys are created in static initializers, so init only loads the class.
 */
package zenratro;

import net.minecraft.world.level.GameRules;

public class CursedFateUnsealedGameRules {
	public static final GameRules.Key<GameRules.BooleanValue> CURSED_FATE_HEALTH_SCALING =
			GameRules.m_46189_("cursedFateHealthScaling", GameRules.Category.PLAYER, GameRules.BooleanValue.m_46250_(true));

	public static final GameRules.Key<GameRules.BooleanValue> CURSED_FATE_LEVEL_CAPS =
			GameRules.m_46189_("cursedFateLevelCaps", GameRules.Category.PLAYER, GameRules.BooleanValue.m_46250_(false));

	public static void init() {
		// Ensure class is loaded at mod construction.
	}
}
