// Stand-in for Forge's ModLoadingContext, only to build and run the mod here.
package net.minecraftforge.fml;

import java.io.IOException;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public final class ModLoadingContext
{
	private static final ModLoadingContext INSTANCE = new ModLoadingContext();

	private final Map<String, ForgeConfigSpec> configs = new LinkedHashMap<>();

	public static ModLoadingContext get()
	{
		return INSTANCE;
	}

	/**
	 * Ignores the type; Forge keeps server configs per world.
	 */
	public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName)
	{
		configs.put(fileName, spec);
	}

	// The host's part: loads every registered config from its file in the given folder.
	public void loadConfigs(Path folder) throws IOException
	{
		for (Map.Entry<String, ForgeConfigSpec> config : configs.entrySet())
		{
			config.getValue().load(folder.resolve(config.getKey()));
		}
	}
}
