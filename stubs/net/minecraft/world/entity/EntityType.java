// Stand-in for Minecraft's EntityType, only to build and run the mod here.
package net.minecraft.world.entity;

public class EntityType<T>
{
	private final MobCategory category;

	public EntityType(MobCategory category)
	{
		this.category = category;
	}

	public MobCategory m_20674_()
	{
		return category;
	}
}
