// Stand-in for Minecraft's ServerLevel, only to build and run the mod here.
package net.minecraft.server.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ServerLevelAccessor;

public class ServerLevel implements ServerLevelAccessor
{
	private final ResourceKey dimension;

	public ServerLevel(ResourceLocation dimension)
	{
		this.dimension = new ResourceKey(dimension);
	}

	public ResourceKey m_46472_()
	{
		return dimension;
	}
}
