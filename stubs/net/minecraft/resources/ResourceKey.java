// Stand-in for Minecraft's ResourceKey, only to build and run the mod here.
package net.minecraft.resources;

public final class ResourceKey
{
	private final ResourceLocation location;

	public ResourceKey(ResourceLocation location)
	{
		this.location = location;
	}

	public ResourceLocation m_135782_()
	{
		return location;
	}
}
