/*
 * Stand-in for Minecraft 1.16.5, which no registry serves: binds textures; binding one that no loaded resources
 * hold prints a warning.
 */
package net.minecraft.client.renderer.texture;

import net.minecraft.client.main.Game;
import net.minecraft.util.ResourceLocation;

public class TextureManager {
	private ResourceLocation bound;

	public void func_110577_a(ResourceLocation texture) {
		bound = texture;
		if (TextureManager.class.getResource("/assets/" + texture.getNamespace() + "/" + texture.getPath()) == null)
			Game.print("[warning] missing texture " + texture);
	}

	public ResourceLocation getBound() {
		return bound;
	}
}
