/* Stand-in for Minecraft 1.16.5, which no registry serves: the volume group of a sound. */
package net.minecraft.util;

public enum SoundCategory {
	NEUTRAL
}
