// Stand-in for Minecraft's Mob, only to build and run the mod here.
package net.minecraft.world.entity;

public class Mob
{
	private final EntityType<?> type;

	public Mob(EntityType<?> type)
	{
		this.type = type;
	}

	public EntityType<?> m_6095_()
	{
		return type;
	}
}
