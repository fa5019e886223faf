// Stand-in for Minecraft's ServerLevelAccessor, only to build and run the mod here.
package net.minecraft.world.level;

public interface ServerLevelAccessor
{
}
