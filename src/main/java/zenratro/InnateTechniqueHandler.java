package zenratro;

import java.util.ArrayList;
import java.util.List;

public class InnateTechniqueHandler {
	public static final String NBT_INNATE_UNLOCKED = "zenratro_innateUnlocked";

	/** Default pool used when the config list is missing, empty or unreadable. */
	public static final String[] TECHNIQUE_POOL = {
			"LimitLess",
			"Shrine",
			"Blood Manipulation",
			"WoggieBoggie",
			"Cursed Partners",
			"Disaster Flames",
			"Heavenly Restriction",
			"Puppet Manipulation",
			"Vessel",
			"Star Rage",
			"PrivatePureLoveTrain"
	};

	/** Returns the active pool: config if valid, otherwise the default array. */
	public static String[] getTechniquePool() {
		try {
			List<? extends String> raw = CursedFateUnsealedConfig.INNATE_TECHNIQUE_POOL.get();
			// A missing or empty list falls back to the default array.
			if (raw == null || raw.isEmpty()) {
				return TECHNIQUE_POOL;
			}

			// Entries are trimmed, so "  Shrine " becomes "Shrine". A list holding only blanks or
			// nulls still falls back to the default.
			List<String> filtered = new ArrayList<>();
			for (String s : raw) {
				if (s == null) continue;
				String trimmed = s.trim();
				if (!trimmed.isEmpty()) filtered.add(trimmed);
			}
			if (filtered.isEmpty()) {
				return TECHNIQUE_POOL;
			}
			// Callers get a fresh array from the config path but the shared default array
			// otherwise, so the result must not be modified.
			return filtered.toArray(new String[0]);
		} catch (Throwable t) {
			return TECHNIQUE_POOL;
		}
	}
}
