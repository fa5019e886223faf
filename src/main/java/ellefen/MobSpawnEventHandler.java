/*
 * Vetoes mob spawns from ElleFenConfig by hooking three Forge spawn events. Each handler first
 * applies the per-entity natural-style block lists, which work in every mode, and then applies the
 * global spawnMode. The placement check acts only in the two natural modes and only for categories
 * accepted by countsAsMob. The position check denies and the finalize handler cancels, covering
 * every source in ALL_MOB_SOURCES_EXCEPT_CHUNK_LOAD.
 */
package ellefen;

import java.util.EnumSet;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

public final class MobSpawnEventHandler
{
	/** Spawn types treated as “natural” world spawn behavior (not commands / eggs / spawners / breeding). */
	private static final Set<MobSpawnType> NATURAL_STYLE = EnumSet.of(
		MobSpawnType.NATURAL,
		MobSpawnType.CHUNK_GENERATION,
		MobSpawnType.PATROL,
		MobSpawnType.REINFORCEMENT,
		MobSpawnType.STRUCTURE);

	private MobSpawnEventHandler()
	{
	}

	/**
	 * All three handlers share this check. It returns true when the spawn type is natural-style
	 * and the entity is listed everywhere or paired with the current dimension; spawnMode plays no
	 * part, so it applies even when the mode is OFF.
	 */
	private static boolean shouldDenyConfiguredNaturalEntity(EntityType<?> entityType, MobSpawnType spawnType, ServerLevelAccessor level)
	{
		if (!NATURAL_STYLE.contains(spawnType))
		{
			return false;
		}
		ResourceLocation entityId = ForgeRegistries.ENTITY_TYPES.getKey(entityType);
		// An entity type with no registry key is never blocked by the lists.
		if (entityId == null)
		{
			return false;
		}
		if (ElleFenConfig.isNaturalBlockedForEntityEverywhere(entityId))
		{
			return true;
		}
		Optional<ResourceLocation> dim = DimensionUtil.dimensionId(level);
		return dim.isPresent() && ElleFenConfig.isNaturalBlockedForEntityInListedDimensions(entityId, dim.get());
	}

	// Placement check for natural-style spawns of mob categories.
	@SubscribeEvent
	public static void onSpawnPlacementCheck(MobSpawnEvent.SpawnPlacementCheck event)
	{
		if (shouldDenyConfiguredNaturalEntity(event.getEntityType(), event.getSpawnType(), event.getLevel()))
		{
			event.setResult(Event.Result.DENY);
			return;
		}
		ElleFenConfig.SpawnMode mode = ElleFenConfig.spawnMode();
		// ALL_MOB_SOURCES_EXCEPT_CHUNK_LOAD is left to the position and finalize handlers, so the
		// placement check stays neutral for it.
		if (mode != ElleFenConfig.SpawnMode.NATURAL_ALL_DIMENSIONS
			&& mode != ElleFenConfig.SpawnMode.NATURAL_LISTED_DIMENSIONS_ONLY)
		{
			return;
		}
		if (!NATURAL_STYLE.contains(event.getSpawnType()))
		{
			return;
		}
		if (!countsAsMob(event.getEntityType()))
		{
			return;
		}
		Optional<ResourceLocation> dim = DimensionUtil.dimensionId(event.getLevel());
		// Unlike the other two handlers, this one skips even NATURAL_ALL_DIMENSIONS when the
		// dimension cannot be resolved.
		if (dim.isEmpty())
		{
			return;
		}
		if (mode == ElleFenConfig.SpawnMode.NATURAL_ALL_DIMENSIONS)
		{
			event.setResult(Event.Result.DENY);
			return;
		}
		if (ElleFenConfig.isDimensionNaturalBlocked(dim.get()))
		{
			event.setResult(Event.Result.DENY);
		}
	}

	// Position check for all mob sources using this event.
	@SubscribeEvent
	public static void onPositionCheck(MobSpawnEvent.PositionCheck event)
	{
		// This event carries the entity rather than an EntityType, so the type passed on is taken
		// from the spawning entity.
		if (shouldDenyConfiguredNaturalEntity(event.getEntity().m_6095_(), event.getSpawnType(), event.getLevel()))
		{
			event.setResult(Event.Result.DENY);
			return;
		}
		ElleFenConfig.SpawnMode mode = ElleFenConfig.spawnMode();
		if (mode == ElleFenConfig.SpawnMode.OFF)
		{
			return;
		}
		MobSpawnType type = event.getSpawnType();
		Optional<ResourceLocation> dim = DimensionUtil.dimensionId(event.getLevel());
		// The dimension is looked up before the switch, but only the listed-dimensions case reads
		// it.
		switch (mode)
		{
			case ALL_MOB_SOURCES_EXCEPT_CHUNK_LOAD -> event.setResult(Event.Result.DENY);
			case NATURAL_ALL_DIMENSIONS -> {
				if (NATURAL_STYLE.contains(type))
				{
					event.setResult(Event.Result.DENY);
				}
			}
			case NATURAL_LISTED_DIMENSIONS_ONLY -> {
				if (NATURAL_STYLE.contains(type) && dim.isPresent()
					&& ElleFenConfig.isDimensionNaturalBlocked(dim.get()))
				{
					event.setResult(Event.Result.DENY);
				}
			}
			default -> {
			}
		}
	}

	// Cancel the spawn in FinalizeSpawn.
	@SubscribeEvent
	public static void onFinalizeSpawn(MobSpawnEvent.FinalizeSpawn event)
	{
		if (shouldDenyConfiguredNaturalEntity(event.getEntity().m_6095_(), event.getSpawnType(), event.getLevel()))
		{
			event.setSpawnCancelled(true);
			return;
		}
		ElleFenConfig.SpawnMode mode = ElleFenConfig.spawnMode();
		if (mode == ElleFenConfig.SpawnMode.OFF)
		{
			return;
		}
		Optional<ResourceLocation> dim = DimensionUtil.dimensionId(event.getLevel());
		switch (mode)
		{
			// Cancels whatever the spawn type, so in this mode no mob that reaches this event is
			// finalized.
			case ALL_MOB_SOURCES_EXCEPT_CHUNK_LOAD -> event.setSpawnCancelled(true);
			case NATURAL_ALL_DIMENSIONS -> {
				if (NATURAL_STYLE.contains(event.getSpawnType()))
				{
					event.setSpawnCancelled(true);
				}
			}
			case NATURAL_LISTED_DIMENSIONS_ONLY -> {
				if (NATURAL_STYLE.contains(event.getSpawnType()) && dim.isPresent()
					&& ElleFenConfig.isDimensionNaturalBlocked(dim.get()))
				{
					event.setSpawnCancelled(true);
				}
			}
			default -> {
			}
		}
	}

	/**
	 * Six categories count as mobs for the placement check; a type in any other MobCategory passes
	 * that check untouched by spawnMode.
	 */
	private static boolean countsAsMob(EntityType<?> type)
	{
		MobCategory cat = type.m_20674_();
		return cat == MobCategory.CREATURE
			|| cat == MobCategory.MONSTER
			|| cat == MobCategory.WATER_CREATURE
			|| cat == MobCategory.WATER_AMBIENT
			|| cat == MobCategory.AMBIENT
			|| cat == MobCategory.MISC;
	}
}
