/*
 * Drives the mod end to end through the Forge event bus. A @BeforeAll constructs ElleFenMod once;
 * the later config loads and spawn denials show that this constructor registers the config file
 * and the spawn handlers. Each test writes a TOML file into its own temp folder, reloads the
 * configs, then posts spawn events and compares a three-part outcome string. The entity types and
 * the loaded config are static and shared, so each load must fully replace the previous settings.
 */
package ellefen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

class ElleFenModTest
{
	/**
	 * The outcome string holds the placement result, the position result and whether finalize was
	 * cancelled. These two constants are the untouched case and the case blocked at every stage.
	 * Some tests expect a mix instead, such as "DEFAULT DENY true".
	 */
	private static final String ALLOWED = "DEFAULT DEFAULT false";
	private static final String DENIED = "DENY DENY true";
	/**
	 * A level here carries only its dimension id. The NETHER level is also wrapped in a
	 * WorldGenRegion below to model a chunk-generation spawn.
	 */
	private static final ServerLevel OVERWORLD = new ServerLevel(new ResourceLocation("minecraft:overworld"));
	private static final ServerLevel NETHER = new ServerLevel(new ResourceLocation("minecraft:the_nether"));
	private static final ServerLevel END = new ServerLevel(new ResourceLocation("minecraft:the_end"));
	/**
	 * The type is registered under its id when the class loads, so entity rules written by id can
	 * find it. A type built inline and never registered has no id.
	 */
	private static final EntityType<?> ZOMBIE = entity("minecraft:zombie", MobCategory.MONSTER);
	private static final EntityType<?> ENDERMAN = entity("minecraft:enderman", MobCategory.MONSTER);

	/**
	 * JUnit gives each test a new empty folder. This is why the first-load test finds no file and
	 * gets one written from the defaults.
	 */
	@TempDir
	Path dir;

	@BeforeAll
	static void constructMod()
	{
		new ElleFenMod();
	}

	private static EntityType<?> entity(String id, MobCategory category)
	{
		EntityType<?> type = new EntityType<>(category);
		ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(id), type);
		return type;
	}

	/**
	 * The given lines, joined by newlines, become the whole file. Any key they leave out is reset
	 * to its default on reload, so settings never carry over from an earlier test.
	 */
	private void load(String... lines) throws IOException
	{
		Files.write(dir.resolve(ElleFenConfig.FILE_NAME), String.join("\n", lines).getBytes());
		ModLoadingContext.get().loadConfigs(dir);
	}

	/** Posts the three spawn events and gives placement result, position result and whether finalize was cancelled. */
	private static String outcome(EntityType<?> type, ServerLevelAccessor level, MobSpawnType spawnType)
	{
		MobSpawnEvent.SpawnPlacementCheck placement = new MobSpawnEvent.SpawnPlacementCheck(type, level, spawnType);
		MobSpawnEvent.PositionCheck position = new MobSpawnEvent.PositionCheck(new Mob(type), level, spawnType);
		MobSpawnEvent.FinalizeSpawn finalize = new MobSpawnEvent.FinalizeSpawn(new Mob(type), level, spawnType);
		// All three events are posted whatever the earlier ones returned. ExampleServer stops at
		// the first DENY, but here the string records each stage's decision on its own.
		MinecraftForge.EVENT_BUS.post(placement);
		MinecraftForge.EVENT_BUS.post(position);
		MinecraftForge.EVENT_BUS.post(finalize);
		return placement.getResult() + " " + position.getResult() + " " + finalize.isSpawnCancelled();
	}

	@Test
	void firstLoadWritesDefaultsAndComments() throws IOException
	{
		// There is no load() call here, so the file does not exist yet. Every value therefore
		// takes its default and its comment.
		ModLoadingContext.get().loadConfigs(dir);
		String file = Files.readString(dir.resolve(ElleFenConfig.FILE_NAME));
		for (String line : new String[] {"spawnMode = \"OFF\"", "naturalSpawnBlockedDimensions = []",
			"naturalSpawnBlockedEntityTypes = []", "naturalSpawnBlockedEntityDimensionPairs = []",
			"#Only used when spawnMode = NATURAL_LISTED_DIMENSIONS_ONLY."})
		{
			// Each expected line is matched together with its trailing newline. A value followed
			// by extra text on the same line would fail the check.
			assertTrue(file.contains(line + "\n"), line);
		}
		// With mode OFF and all three lists empty, a natural zombie spawn is left alone.
		assertEquals(ALLOWED, outcome(ZOMBIE, OVERWORLD, MobSpawnType.NATURAL));
	}

	@Test
	void naturalAllDimensions() throws IOException
	{
		load("spawnMode = \"NATURAL_ALL_DIMENSIONS\"");
		assertEquals(DENIED, outcome(ZOMBIE, OVERWORLD, MobSpawnType.NATURAL));
		// In this mode a chunk-generation spawn through a WorldGenRegion is denied too. A COMMAND
		// spawn, on the next line, is still allowed.
		assertEquals(DENIED, outcome(ZOMBIE, new WorldGenRegion(NETHER), MobSpawnType.CHUNK_GENERATION));
		assertEquals(ALLOWED, outcome(ZOMBIE, OVERWORLD, MobSpawnType.COMMAND));
	}

	@Test
	void naturalListedDimensionsOnly() throws IOException
	{
		// Only the nether is listed, so the same natural spawn is denied there and allowed in the
		// overworld.
		load("spawnMode = \"NATURAL_LISTED_DIMENSIONS_ONLY\"", "naturalSpawnBlockedDimensions = [\"minecraft:the_nether\"]");
		assertEquals(DENIED, outcome(ZOMBIE, NETHER, MobSpawnType.NATURAL));
		assertEquals(ALLOWED, outcome(ZOMBIE, OVERWORLD, MobSpawnType.NATURAL));
	}

	@Test
	void allMobSourcesExceptChunkLoad() throws IOException
	{
		load("spawnMode = \"ALL_MOB_SOURCES_EXCEPT_CHUNK_LOAD\"");
		// A command spawn keeps DEFAULT at placement, but the position and finalize stages both
		// block it.
		assertEquals("DEFAULT DENY true", outcome(ZOMBIE, OVERWORLD, MobSpawnType.COMMAND));
	}

	@Test
	void blockedEntityTypesWithModeOff() throws IOException
	{
		// The mode stays OFF, yet this list alone denies natural zombie spawns. Other types, and
		// zombies from a COMMAND spawn, still pass.
		load("naturalSpawnBlockedEntityTypes = [\"minecraft:zombie\"]");
		assertEquals(DENIED, outcome(ZOMBIE, OVERWORLD, MobSpawnType.NATURAL));
		assertEquals(ALLOWED, outcome(ENDERMAN, OVERWORLD, MobSpawnType.NATURAL));
		assertEquals(ALLOWED, outcome(ZOMBIE, OVERWORLD, MobSpawnType.COMMAND));
	}

	@Test
	void blockedEntityDimensionPairsWithModeOff() throws IOException
	{
		// Spaces around the bar are accepted. The pair denies endermen only in the End.
		load("naturalSpawnBlockedEntityDimensionPairs = [\"minecraft:enderman | minecraft:the_end\"]");
		assertEquals(DENIED, outcome(ENDERMAN, END, MobSpawnType.NATURAL));
		assertEquals(ALLOWED, outcome(ENDERMAN, NETHER, MobSpawnType.NATURAL));
	}

	@Test
	void invalidValuesAreResetToDefaults() throws IOException
	{
		// The lower-case mode name is not accepted, so the file is rewritten with OFF and spawns
		// are allowed again.
		load("spawnMode = \"natural_all_dimensions\"");
		assertTrue(Files.readString(dir.resolve(ElleFenConfig.FILE_NAME)).contains("spawnMode = \"OFF\"\n"));
		assertEquals(ALLOWED, outcome(ZOMBIE, OVERWORLD, MobSpawnType.NATURAL));
		// Each of these pairs lacks the bar or one side of it. Each one is dropped, which leaves
		// the pair list empty after load.
		for (String pair : new String[] {"minecraft:enderman", "|minecraft:the_end", "minecraft:enderman|"})
		{
			load("naturalSpawnBlockedEntityDimensionPairs = [\"" + pair + "\"]");
			assertTrue(ElleFenConfig.NATURAL_BLOCKED_ENTITY_DIMENSION_PAIRS.get().isEmpty(), pair);
		}
	}

	@Test
	void dimensionRulesNeedAFullKnownDimension() throws IOException
	{
		// An id without its namespace does not block the nether, so dimension entries have to be
		// written in full.
		load("spawnMode = \"NATURAL_LISTED_DIMENSIONS_ONLY\"", "naturalSpawnBlockedDimensions = [\"the_nether\"]");
		assertEquals(ALLOWED, outcome(ZOMBIE, NETHER, MobSpawnType.NATURAL));
		load("spawnMode = \"NATURAL_LISTED_DIMENSIONS_ONLY\"", "naturalSpawnBlockedDimensions = [\"minecraft:the_nether\"]",
			"naturalSpawnBlockedEntityDimensionPairs = [\"minecraft:enderman|minecraft:the_nether\"]");
		// This accessor is neither a ServerLevel nor a WorldGenRegion, so the handlers can read no
		// dimension from it. Neither the dimension list nor the pair blocks the enderman.
		assertEquals(ALLOWED, outcome(ENDERMAN, new ServerLevelAccessor()
		{
		}, MobSpawnType.NATURAL));
	}

	@Test
	void unregisteredEntityIsNeverDeniedByEntityRules() throws IOException
	{
		load("naturalSpawnBlockedEntityTypes = [\"minecraft:zombie\"]");
		// This type was never registered, so the registry has no id for it and the zombie rule
		// cannot match.
		assertEquals(ALLOWED, outcome(new EntityType<>(MobCategory.MONSTER), OVERWORLD, MobSpawnType.NATURAL));
	}

	@Test
	void placementCheckSkipsUncountedCategories() throws IOException
	{
		load("spawnMode = \"NATURAL_ALL_DIMENSIONS\"");
		// For an AXOLOTLS type the placement stage stays DEFAULT, while the position and finalize
		// stages still block the spawn.
		assertEquals("DEFAULT DENY true", outcome(new EntityType<>(MobCategory.AXOLOTLS), OVERWORLD, MobSpawnType.NATURAL));
	}
}
