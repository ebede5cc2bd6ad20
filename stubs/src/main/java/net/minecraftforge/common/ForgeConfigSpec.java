// Stand-in for Forge's ForgeConfigSpec: values defined with defaults, read from a toml file by night-config, corrected and saved.
package net.minecraftforge.common;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

/**
 * Forge's spec has no load method; there, its config tracker reads, corrects and saves each
 * registered file.
 */
public class ForgeConfigSpec {
	private final List<ConfigValue<?>> values;
	private final Map<List<String>, String> comments;

	private ForgeConfigSpec(Builder builder) {
		values = builder.values;
		comments = builder.comments;
	}

	/** Reads every value; a missing or invalid one is replaced, and then the file is saved with the comments. */
	public void load(Path file) throws IOException {
		Files.createDirectories(file.getParent());
		try (CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance()).preserveInsertionOrder().sync().build()) {
			config.load();
			boolean corrected = false;
			for (ConfigValue<?> value : values)
				corrected |= value.load(config);
			if (corrected) {
				comments.forEach(config::setComment);
				config.save();
			}
		}
	}

	public static class Builder {
		private final List<String> section = new ArrayList<>();
		private final List<ConfigValue<?>> values = new ArrayList<>();
		private final Map<List<String>, String> comments = new LinkedHashMap<>();
		private String comment;

		public Builder comment(String... lines) {
			comment = String.join("\n", lines);
			return this;
		}

		public Builder push(String name) {
			section.add(name);
			takeComment(List.copyOf(section));
			return this;
		}

		public Builder pop() {
			section.remove(section.size() - 1);
			return this;
		}

		public <T> ConfigValue<List<? extends T>> defineList(String name, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
			return define(new ConfigValue<>(path(name), defaultValue,
					value -> value instanceof List<?> list && list.stream().allMatch(elementValidator) ? value : defaultValue));
		}

		/**
		 * Unlike Forge, no range line is added to the value's comment in the saved file.
		 */
		public IntValue defineInRange(String name, int defaultValue, int min, int max) {
			return define(new IntValue(path(name), defaultValue, min, max));
		}

		public ForgeConfigSpec build() { return new ForgeConfigSpec(this); }

		private List<String> path(String name) {
			List<String> path = new ArrayList<>(section);
			path.add(name);
			return path;
		}

		private <V extends ConfigValue<?>> V define(V value) {
			takeComment(value.path);
			values.add(value);
			return value;
		}

		private void takeComment(List<String> path) {
			if (comment != null)
				comments.put(path, comment);
			comment = null;
		}
	}

	public static class ConfigValue<T> {
		final List<String> path;
		private final UnaryOperator<Object> corrector;
		private T value;

		ConfigValue(List<String> path, T defaultValue, UnaryOperator<Object> corrector) {
			this.path = path;
			this.corrector = value -> value == null ? defaultValue : corrector.apply(value);
		}

		public T get() {
			if (value == null)
				throw new IllegalStateException("Cannot get config value before config is loaded");
			return value;
		}

		/** Returns true when the file's value had to be replaced. */
		@SuppressWarnings("unchecked")
		private boolean load(Config config) {
			Object read = config.get(path);
			value = (T) corrector.apply(read);
			if (Objects.equals(read, value))
				return false;
			config.set(path, value);
			return true;
		}
	}

	/** A whole number kept within its range: one outside is clamped, one of another type replaced by the default. */
	public static class IntValue extends ConfigValue<Integer> {
		IntValue(List<String> path, int defaultValue, int min, int max) {
			super(path, defaultValue, value -> value instanceof Integer i ? Math.max(min, Math.min(max, i)) : defaultValue);
		}
	}
}
