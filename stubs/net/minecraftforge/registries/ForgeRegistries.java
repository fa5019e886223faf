// Stand-in for Forge's ForgeRegistries, only to build and run the mod here.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

public final class ForgeRegistries
{
	public static final Registry<EntityType<?>> ENTITY_TYPES = new Registry<>();

	public static final class Registry<T>
	{
		private final Map<T, ResourceLocation> keys = new HashMap<>();

		public void register(ResourceLocation id, T value)
		{
			keys.put(value, id);
		}

		public ResourceLocation getKey(T value)
		{
			return keys.get(value);
		}
	}
}
