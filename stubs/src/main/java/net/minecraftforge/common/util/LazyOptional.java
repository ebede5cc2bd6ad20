// Stand-in for Forge's LazyOptional: a capability's value, which may be absent.
package net.minecraftforge.common.util;

import java.util.function.Consumer;

public class LazyOptional<T> {
	private final T value;

	public LazyOptional(T value) { this.value = value; }

	public boolean isPresent() { return value != null; }

	public void ifPresent(Consumer<? super T> consumer) {
		if (value != null)
			consumer.accept(value);
	}
}
