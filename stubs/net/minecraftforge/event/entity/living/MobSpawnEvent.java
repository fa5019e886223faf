// Stand-in for Forge's MobSpawnEvent, only to build and run the mod here.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.eventbus.api.Event;

public abstract class MobSpawnEvent extends Event
{
	private final Mob mob;
	private final ServerLevelAccessor level;
	private final MobSpawnType spawnType;

	protected MobSpawnEvent(Mob mob, ServerLevelAccessor level, MobSpawnType spawnType)
	{
		this.mob = mob;
		this.level = level;
		this.spawnType = spawnType;
	}

	public Mob getEntity()
	{
		return mob;
	}

	public ServerLevelAccessor getLevel()
	{
		return level;
	}

	public MobSpawnType getSpawnType()
	{
		return spawnType;
	}

	public static class SpawnPlacementCheck extends Event
	{
		private final EntityType<?> entityType;
		private final ServerLevelAccessor level;
		private final MobSpawnType spawnType;

		/**
		 * Forge's SpawnPlacementCheck also carries a block position and a random source. This stub
		 * keeps only the entity type, the level and the spawn type.
		 */
		public SpawnPlacementCheck(EntityType<?> entityType, ServerLevelAccessor level, MobSpawnType spawnType)
		{
			this.entityType = entityType;
			this.level = level;
			this.spawnType = spawnType;
		}

		public EntityType<?> getEntityType()
		{
			return entityType;
		}

		public ServerLevelAccessor getLevel()
		{
			return level;
		}

		public MobSpawnType getSpawnType()
		{
			return spawnType;
		}
	}

	public static class PositionCheck extends MobSpawnEvent
	{
		public PositionCheck(Mob mob, ServerLevelAccessor level, MobSpawnType spawnType)
		{
			super(mob, level, spawnType);
		}
	}

	public static class FinalizeSpawn extends MobSpawnEvent
	{
		private boolean spawnCancelled;

		public FinalizeSpawn(Mob mob, ServerLevelAccessor level, MobSpawnType spawnType)
		{
			super(mob, level, spawnType);
		}

		public boolean isSpawnCancelled()
		{
			return spawnCancelled;
		}

		public void setSpawnCancelled(boolean cancel)
		{
			spawnCancelled = cancel;
		}
	}
}
