// Stand-in for Minecraft's RandomSource.
package net.minecraft.util;

import java.util.Random;

/**
 * Offers only nextInt with a bound; Minecraft's RandomSource has many more methods.
 */
public interface RandomSource {
	int m_188503_(int bound);

	static RandomSource create() { return new Random()::nextInt; }
}
