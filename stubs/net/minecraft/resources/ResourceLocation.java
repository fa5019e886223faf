// Stand-in for Minecraft's ResourceLocation, only to build and run the mod here.
package net.minecraft.resources;

public final class ResourceLocation
{
	private final String namespace;
	private final String path;

	/**
	 * This stub constructor accepts any id without checking it, unlike Minecraft, which throws on
	 * characters outside the allowed set.
	 */
	public ResourceLocation(String id)
	{
		int colon = id.indexOf(':');
		namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
		path = id.substring(colon + 1);
	}

	public static boolean m_135830_(String id)
	{
		int colon = id.indexOf(':');
		return id.substring(0, Math.max(colon, 0)).chars().allMatch(c -> isValidChar(c, false))
			&& id.substring(colon + 1).chars().allMatch(c -> isValidChar(c, true));
	}

	private static boolean isValidChar(int c, boolean inPath)
	{
		return c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '_' || c == '.' || c == '-' || inPath && c == '/';
	}

	@Override
	public String toString()
	{
		return namespace + ":" + path;
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof ResourceLocation rl && toString().equals(rl.toString());
	}

	@Override
	public int hashCode()
	{
		return toString().hashCode();
	}
}
