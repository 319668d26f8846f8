/* Stand-in for Minecraft 1.16.5, which no registry serves: the key of a registry entry, here a dimension's world. */
package net.minecraft.util;

public class RegistryKey<T> {
	private final ResourceLocation registry;
	private final ResourceLocation location;

	public RegistryKey(ResourceLocation registry, ResourceLocation location) {
		this.registry = registry;
		this.location = location;
	}

	public ResourceLocation getLocation() {
		return location;
	}

	@Override
	public String toString() {
		return "ResourceKey[" + registry + " / " + location + "]";
	}
}
