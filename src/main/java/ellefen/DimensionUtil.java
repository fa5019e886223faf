/*
 * Finds the dimension ResourceLocation of a server-side level, which MobSpawnEventHandler needs to
 * match the dimension lists in ElleFenConfig.
 */
package ellefen;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.ServerLevelAccessor;

final class DimensionUtil
{
	private DimensionUtil()
	{
	}

	static Optional<ResourceLocation> dimensionId(ServerLevelAccessor level)
	{
		if (level instanceof ServerLevel sl)
		{
			return Optional.of(sl.m_46472_().m_135782_());
		}
		if (level instanceof WorldGenRegion region)
		{
			return Optional.of(region.m_6018_().m_46472_().m_135782_());
		}
		// Any other accessor gives empty, and callers then skip the dimension-list lookups.
		return Optional.empty();
	}
}
