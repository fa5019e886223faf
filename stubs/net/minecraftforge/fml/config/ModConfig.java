// Stand-in for Forge's ModConfig, only to build and run the mod here.
package net.minecraftforge.fml.config;

public final class ModConfig
{
	public enum Type
	{
		CLIENT,
		COMMON,
		SERVER
	}
}
