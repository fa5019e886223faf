// Stand-in for a Forge 1.20.1 server: does the host's part for the mod and posts the spawns given on the command line.
package example;

import java.io.IOException;
import java.nio.file.Path;
import java.util.Arrays;

import ellefen.ElleFenMod;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

public final class ExampleServer
{
	private ExampleServer()
	{
	}

	public static void main(String[] args) throws IOException
	{
		if (args.length == 0 || args.length % 4 != 0)
		{
			System.out.println("usage: (<entity id> <MobCategory> <dimension id> <MobSpawnType>)...");
			return;
		}
		new ElleFenMod();
		ModLoadingContext.get().loadConfigs(Path.of("config"));
		for (int i = 0; i < args.length; i += 4)
		{
			EntityType<?> type = new EntityType<>(MobCategory.valueOf(args[i + 1]));
			ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(args[i]), type);
			ServerLevel level = new ServerLevel(new ResourceLocation(args[i + 2]));
			MobSpawnType spawnType = MobSpawnType.valueOf(args[i + 3]);
			ServerLevelAccessor accessor = spawnType == MobSpawnType.CHUNK_GENERATION ? new WorldGenRegion(level) : level;
			System.out.println(String.join(" ", Arrays.copyOfRange(args, i, i + 4)) + ": " + spawn(type, accessor, spawnType));
		}
	}

	private static String spawn(EntityType<?> type, ServerLevelAccessor level, MobSpawnType spawnType)
	{
		MobSpawnEvent.SpawnPlacementCheck placement = new MobSpawnEvent.SpawnPlacementCheck(type, level, spawnType);
		MinecraftForge.EVENT_BUS.post(placement);
		if (placement.getResult() == Event.Result.DENY)
		{
			return "blocked by SpawnPlacementCheck";
		}
		Mob mob = new Mob(type);
		MobSpawnEvent.PositionCheck position = new MobSpawnEvent.PositionCheck(mob, level, spawnType);
		MinecraftForge.EVENT_BUS.post(position);
		if (position.getResult() == Event.Result.DENY)
		{
			return "blocked by PositionCheck";
		}
		MobSpawnEvent.FinalizeSpawn finalize = new MobSpawnEvent.FinalizeSpawn(mob, level, spawnType);
		MinecraftForge.EVENT_BUS.post(finalize);
		return finalize.isSpawnCancelled() ? "blocked by FinalizeSpawn" : "spawned";
	}
}
