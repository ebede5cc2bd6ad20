// Stand-in for Minecraft's Entity, with Forge's persistent data and capabilities.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public class Entity {
	private final CompoundTag persistentData = new CompoundTag();
	public final Map<Capability<?>, Object> capabilities = new HashMap<>();
	private final RandomSource random = RandomSource.create();
	public double x, y, z;

	public CompoundTag getPersistentData() { return persistentData; }

	/**
	 * The side is ignored here; Forge passes it on to each attached capability provider.
	 */
	@SuppressWarnings("unchecked")
	public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
		return new LazyOptional<>((T) capabilities.get(capability));
	}

	public double m_20185_() { return x; }

	public double m_20186_() { return y; }

	public double m_20189_() { return z; }

	public RandomSource m_217043_() { return random; }
}
