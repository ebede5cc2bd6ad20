/*
 * Builds the common Forge config spec once in a static initializer, with an "innate" section
 * holding the technique-name list and a "levelCaps" section with ten integer caps, Level and
 * InnateMastery for each potential tier 0 to 4. Every field is assigned inside that one block
 * before COMMON_SPEC is built from the same builder, so the spec covers all of them.
 */
package zenratro;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public class CursedFateUnsealedConfig {
	/**
	 * Registered by the mod constructor as COMMON config; the value fields below are read through
	 * this spec.
	 */
	public static final ForgeConfigSpec COMMON_SPEC;

	// --- Innate technique pool ---
	public static final ForgeConfigSpec.ConfigValue<List<? extends String>> INNATE_TECHNIQUE_POOL;

	// --- Dynamic level caps per potential tier ---
	public static final ForgeConfigSpec.IntValue POTENTIAL_0_MAX_LEVEL;
	public static final ForgeConfigSpec.IntValue POTENTIAL_1_MAX_LEVEL;
	public static final ForgeConfigSpec.IntValue POTENTIAL_2_MAX_LEVEL;
	public static final ForgeConfigSpec.IntValue POTENTIAL_3_MAX_LEVEL;
	public static final ForgeConfigSpec.IntValue POTENTIAL_4_MAX_LEVEL;

	// --- Dynamic innate mastery caps per potential tier ---
	public static final ForgeConfigSpec.IntValue POTENTIAL_0_MAX_INNATE;
	public static final ForgeConfigSpec.IntValue POTENTIAL_1_MAX_INNATE;
	public static final ForgeConfigSpec.IntValue POTENTIAL_2_MAX_INNATE;
	public static final ForgeConfigSpec.IntValue POTENTIAL_3_MAX_INNATE;
	public static final ForgeConfigSpec.IntValue POTENTIAL_4_MAX_INNATE;

	static {
		ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

		builder.comment("Innate Technique settings").push("innate");
		// The validator accepts any String element, so blank or padded entries pass here and are
		// trimmed or dropped later by InnateTechniqueHandler.getTechniquePool.
		INNATE_TECHNIQUE_POOL = builder
				.comment(
						"Pool of innate technique names used by UnlockInnatePotentialBook.",
						"These strings are written directly into PlayerVariables vars.Technique,",
						"so they must match what original Cursed Fate uses (SetXxxProcedure).",
						"Empty/blank entries are ignored at runtime.")
				.defineList("innateTechniquePool", defaultTechniquePool(), obj -> obj instanceof String);
		// Popping closes "innate" so the caps below go under "levelCaps" instead of being nested
		// inside it.
		builder.pop();

		builder.comment("Dynamic caps for Level and InnateMastery based on zenratro_potentialTier (0..4).")
				.push("levelCaps");

		// Level caps default to 0, 40, 60, 80 and 100 for tiers 0 to 4, and each must lie in
		// 0..100; with the defaults, tier 0 gets a cap of 0.
		POTENTIAL_0_MAX_LEVEL = builder
				.comment("Max player Level for potential tier 0 (no potential).")
				.defineInRange("potential0MaxLevel", 0, 0, 100);
		POTENTIAL_1_MAX_LEVEL = builder
				.comment("Max player Level for potential tier 1.")
				.defineInRange("potential1MaxLevel", 40, 0, 100);
		POTENTIAL_2_MAX_LEVEL = builder
				.comment("Max player Level for potential tier 2.")
				.defineInRange("potential2MaxLevel", 60, 0, 100);
		POTENTIAL_3_MAX_LEVEL = builder
				.comment("Max player Level for potential tier 3.")
				.defineInRange("potential3MaxLevel", 80, 0, 100);
		POTENTIAL_4_MAX_LEVEL = builder
				.comment("Max player Level for potential tier 4.")
				.defineInRange("potential4MaxLevel", 100, 0, 100);

		// The InnateMastery caps use the same defaults and range as the Level caps but have their
		// own keys, so the two can be set apart.
		POTENTIAL_0_MAX_INNATE = builder
				.comment("Max InnateMastery for potential tier 0 (no potential).")
				.defineInRange("potential0MaxInnate", 0, 0, 100);
		POTENTIAL_1_MAX_INNATE = builder
				.comment("Max InnateMastery for potential tier 1.")
				.defineInRange("potential1MaxInnate", 40, 0, 100);
		POTENTIAL_2_MAX_INNATE = builder
				.comment("Max InnateMastery for potential tier 2.")
				.defineInRange("potential2MaxInnate", 60, 0, 100);
		POTENTIAL_3_MAX_INNATE = builder
				.comment("Max InnateMastery for potential tier 3.")
				.defineInRange("potential3MaxInnate", 80, 0, 100);
		POTENTIAL_4_MAX_INNATE = builder
				.comment("Max InnateMastery for potential tier 4.")
				.defineInRange("potential4MaxInnate", 100, 0, 100);

		builder.pop();

		// Building must come after every define call, since a value defined later would not be
		// part of this spec.
		COMMON_SPEC = builder.build();
	}

	/**
	 * Copies the shared default array into a new ArrayList, so the config default is a separate
	 * list rather than a fixed-size view over that array.
	 */
	private static List<String> defaultTechniquePool() {
		return new ArrayList<>(Arrays.asList(InnateTechniqueHandler.TECHNIQUE_POOL));
	}
}
