// Stand-in for Forge's IForgeRegistry: names mapped to objects in registration order, with a registry for each key.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Has no default entry, numeric ids or freezing, all of which Forge's registries have.
 */
public interface IForgeRegistry<V> {
	Map<ResourceKey<?>, IForgeRegistry<?>> BY_KEY = new HashMap<>();

	Map<ResourceLocation, V> entries();

	default ResourceLocation getKey(V value) {
		for (Map.Entry<ResourceLocation, V> entry : entries().entrySet())
			if (entry.getValue() == value)
				return entry.getKey();
		return null;
	}

	default V getValue(ResourceLocation key) { return entries().get(key); }

	static <V> IForgeRegistry<V> create() {
		Map<ResourceLocation, V> entries = new LinkedHashMap<>();
		return () -> entries;
	}

	@SuppressWarnings("unchecked")
	static <V> IForgeRegistry<V> byKey(ResourceKey<? extends Registry<V>> key) {
		return (IForgeRegistry<V>) BY_KEY.computeIfAbsent(key, k -> create());
	}
}
