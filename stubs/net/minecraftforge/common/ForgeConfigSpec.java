// Stand-in for Forge's ForgeConfigSpec, only to build and run the mod here; night-config does the TOML work.
package net.minecraftforge.common;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

public final class ForgeConfigSpec
{
	private final List<ConfigValue<?>> values;

	private ForgeConfigSpec(List<ConfigValue<?>> values)
	{
		this.values = values;
	}

	// The host's part: reads the file if it is there, puts the default in place of each missing or invalid value, writes the comments and saves.
	public void load(Path file) throws IOException
	{
		Files.createDirectories(file.toAbsolutePath().getParent());
		CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().preserveInsertionOrder().build();
		config.load();
		for (ConfigValue<?> value : values)
		{
			if (!value.validator.test(config.get(value.path)))
			{
				config.set(value.path, value.defaultValue);
			}
			config.setComment(value.path, value.comment);
			value.config = config;
		}
		config.save();
	}

	public static final class Builder
	{
		private final List<ConfigValue<?>> values = new ArrayList<>();
		private String comment;

		public Builder comment(String... lines)
		{
			comment = String.join("\n", lines);
			return this;
		}

		public <T> ConfigValue<T> define(String path, T defaultValue, Predicate<Object> validator)
		{
			ConfigValue<T> value = new ConfigValue<>(path, defaultValue, validator, comment);
			values.add(value);
			comment = null;
			return value;
		}

		public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, List<? extends T> defaultValue,
				Predicate<Object> elementValidator)
		{
			return define(path, defaultValue, obj -> obj instanceof List<?> list && list.stream().allMatch(elementValidator));
		}

		public ForgeConfigSpec build()
		{
			return new ForgeConfigSpec(values);
		}
	}

	public static final class ConfigValue<T>
	{
		private final String path;
		private final T defaultValue;
		private final Predicate<Object> validator;
		private final String comment;
		private CommentedConfig config;

		private ConfigValue(String path, T defaultValue, Predicate<Object> validator, String comment)
		{
			this.path = path;
			this.defaultValue = defaultValue;
			this.validator = validator;
			this.comment = comment;
		}

		public T get()
		{
			if (config == null)
			{
				throw new IllegalStateException("Cannot get config value before config is loaded");
			}
			// This stub reads the loaded config on every call, whereas Forge caches the value
			// until the config is reloaded.
			return config.get(path);
		}
	}
}
