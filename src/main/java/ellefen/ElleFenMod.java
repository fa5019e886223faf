/*
 * Mod entry point: registers the common config spec under its file name and subscribes
 * MobSpawnEventHandler's static handlers to the Forge event bus.
 */
package ellefen;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

@Mod(ElleFenMod.MODID)
public final class ElleFenMod
{
	public static final String MODID = "ellefen";

	public ElleFenMod()
	{
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, ElleFenConfig.SPEC,
				ElleFenConfig.FILE_NAME);
		MinecraftForge.EVENT_BUS.register(MobSpawnEventHandler.class);
	}
}
