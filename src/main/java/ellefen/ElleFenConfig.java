/*
 * Defines the mod's common TOML config and answers spawn-rule queries from it. The static block
 * defines four validated entries on one shared builder, and SPEC is built from that builder
 * afterwards. The query methods read the live values through the ConfigValue fields: spawnMode()
 * maps the mode string to the SpawnMode enum, and the three list queries match ResourceLocation
 * strings.
 */
package ellefen;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.ForgeConfigSpec;

public final class ElleFenConfig
{
	public static final String FILE_NAME = "ellefen-common.toml";

	/**
	 * These are the exact spellings the spawnMode validator accepts; they mirror the SpawnMode
	 * constant names so that valueOf in spawnMode() can parse them.
	 */
	private static final Set<String> VALID_MODES = Set.of(
		"OFF",
		"NATURAL_ALL_DIMENSIONS",
		"NATURAL_LISTED_DIMENSIONS_ONLY",
		"ALL_MOB_SOURCES_EXCEPT_CHUNK_LOAD");

	private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

	public static final ForgeConfigSpec.ConfigValue<String> SPAWN_MODE;
	public static final ForgeConfigSpec.ConfigValue<List<? extends String>> NATURAL_BLOCKED_DIMENSIONS;
	public static final ForgeConfigSpec.ConfigValue<List<? extends String>> NATURAL_BLOCKED_ENTITY_TYPES;
	public static final ForgeConfigSpec.ConfigValue<List<? extends String>> NATURAL_BLOCKED_ENTITY_DIMENSION_PAIRS;

	static
	{
		SPAWN_MODE = BUILDER
			 .comment(
				"OFF — no global restrictions from spawnMode (per-entity lists below still apply).",
				"NATURAL_ALL_DIMENSIONS — block natural-style mob spawns in every dimension (natural cycle, chunk generation, patrols, reinforcements, structure-based spawns).",
				"NATURAL_LISTED_DIMENSIONS_ONLY — same categories as above, but only in dimensions listed under naturalSpawnBlockedDimensions.",
				"ALL_MOB_SOURCES_EXCEPT_CHUNK_LOAD — block creation of Mob entities from commands, spawn eggs, spawners, breeding, natural spawn, etc. Chunk loading still works.")
			 .define("spawnMode", "OFF", ElleFenConfig::isValidModeString);

		NATURAL_BLOCKED_DIMENSIONS = BUILDER
			 .comment("Dimension IDs, e.g. minecraft:the_nether, minecraft:the_end.",
				 "Only used when spawnMode = NATURAL_LISTED_DIMENSIONS_ONLY.")
			 .defineListAllowEmpty("naturalSpawnBlockedDimensions", Collections.emptyList(),
				 ElleFenConfig::isValidResourceLocationString);

		NATURAL_BLOCKED_ENTITY_TYPES = BUILDER
			 .comment(
				"Entity IDs that cannot spawn from natural-style sources (natural, chunk gen, patrol, reinforcement, structure) in any dimension.",
				"Does not block /summon, spawn eggs, spawners, breeding, etc. Works even when spawnMode = OFF.",
				"Example A — block vanilla zombies from natural spawn only (commands still work):",
				"  [\"minecraft:zombie\"]",
				"Example B — block a mod entity the same way (add alongside other strings):",
				"  [\"minecraft:zombie\", \"some_mod:some_creature\"]")
			 .defineListAllowEmpty("naturalSpawnBlockedEntityTypes", Collections.emptyList(),
				 ElleFenConfig::isValidResourceLocationString);

		NATURAL_BLOCKED_ENTITY_DIMENSION_PAIRS = BUILDER
			 .comment(
				"Per-dimension natural block: each entry is \"entity_id|dimension_id\" (both full resource locations).",
				"Only natural-style spawn types are blocked; commands and eggs still work. Applies even when spawnMode = OFF.",
				"Example — block endermen from natural spawning in the Nether and End only:",
				"  [ \"minecraft:enderman|minecraft:the_nether\", \"minecraft:enderman|minecraft:the_end\" ]")
			 .defineListAllowEmpty("naturalSpawnBlockedEntityDimensionPairs", Collections.emptyList(),
				 ElleFenConfig::isValidEntityDimensionPair);
	}

	/**
	 * Static initializers run in textual order, so this is built after the static block and the
	 * spec holds all four entries; moving it above the block would build it before they are
	 * defined.
	 */
	public static final ForgeConfigSpec SPEC = BUILDER.build();

	private ElleFenConfig()
	{
	}

	private static boolean isValidModeString(Object obj)
	{
		// The match is case-sensitive, so "off" is rejected here even though spawnMode() would
		// upper-case it.
		return obj instanceof String s && VALID_MODES.contains(s);
	}

	private static boolean isValidResourceLocationString(Object obj)
	{
		return obj instanceof String s && ResourceLocation.m_135830_(s);
	}

	private static boolean isValidEntityDimensionPair(Object obj)
	{
		if (!(obj instanceof String s))
		{
			return false;
		}
		// The first bar splits the pair, so in "a:b|c:d|e:f" the dimension part is "c:d|e:f",
		// which must pass the ResourceLocation check as a whole.
		int bar = s.indexOf('|');
		// bar < 1 rejects a missing bar (-1) or an empty entity part (bar 0), and bar == length -
		// 1 rejects an empty dimension part.
		if (bar < 1 || bar == s.length() - 1)
		{
			return false;
		}
		// Trimming lets spaces surround the bar: for "minecraft:enderman | minecraft:the_end" the
		// bar is at 19, and both halves trim to plain IDs.
		String entity = s.substring(0, bar).trim();
		String dim = s.substring(bar + 1).trim();
		return ResourceLocation.m_135830_(entity) && ResourceLocation.m_135830_(dim);
	}

	public static SpawnMode spawnMode()
	{
		// A missing value, or any string that valueOf cannot parse after upper-casing, falls back
		// to OFF, so a bad entry never throws out of the spawn handlers.
		String raw = SPAWN_MODE.get();
		if (raw == null)
		{
			return SpawnMode.OFF;
		}
		try
		{
			return SpawnMode.valueOf(raw.toUpperCase(Locale.ROOT));
		}
		catch (IllegalArgumentException ex)
		{
			return SpawnMode.OFF;
		}
	}

	public static boolean isDimensionNaturalBlocked(ResourceLocation dimensionId)
	{
		// The ID's toString form (namespace:path) must equal an entry exactly, with no trimming or
		// case folding, and the list is scanned on every call.
		String key = dimensionId.toString();
		for (String entry : NATURAL_BLOCKED_DIMENSIONS.get())
		{
			if (key.equals(entry))
			{
				return true;
			}
		}
		return false;
	}

	public static boolean isNaturalBlockedForEntityEverywhere(ResourceLocation entityId)
	{
		String key = entityId.toString();
		for (String entry : NATURAL_BLOCKED_ENTITY_TYPES.get())
		{
			if (key.equals(entry))
			{
				return true;
			}
		}
		return false;
	}

	public static boolean isNaturalBlockedForEntityInListedDimensions(ResourceLocation entityId, ResourceLocation dimensionId)
	{
		String ek = entityId.toString();
		String dk = dimensionId.toString();
		for (String pair : NATURAL_BLOCKED_ENTITY_DIMENSION_PAIRS.get())
		{
			// Each stored pair is split again on every call, by the same rules as
			// isValidEntityDimensionPair; malformed entries are skipped rather than failing the
			// lookup.
			int bar = pair.indexOf('|');
			if (bar < 1 || bar == pair.length() - 1)
			{
				continue;
			}
			String e = pair.substring(0, bar).trim();
			String d = pair.substring(bar + 1).trim();
			if (ek.equals(e) && dk.equals(d))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Constant names must equal the VALID_MODES entries, since spawnMode() resolves them with
	 * valueOf.
	 */
	public enum SpawnMode
	{
		OFF,
		NATURAL_ALL_DIMENSIONS,
		NATURAL_LISTED_DIMENSIONS_ONLY,
		ALL_MOB_SOURCES_EXCEPT_CHUNK_LOAD
	}
}
