/* Stand-in for Minecraft 1.16.5, which no registry serves: a saved data tag. */
package net.minecraft.nbt;

public interface INBT {
}
