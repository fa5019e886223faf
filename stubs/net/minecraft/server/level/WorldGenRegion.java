// Stand-in for Minecraft's WorldGenRegion, only to build and run the mod here.
package net.minecraft.server.level;

import net.minecraft.world.level.ServerLevelAccessor;

public class WorldGenRegion implements ServerLevelAccessor
{
	private final ServerLevel level;

	public WorldGenRegion(ServerLevel level)
	{
		this.level = level;
	}

	public ServerLevel m_6018_()
	{
		return level;
	}
}
