/* Stand-in for Minecraft 1.16.5, which no registry serves: the six faces of a block. */
package net.minecraft.util;

public enum Direction {
	DOWN, UP, NORTH, SOUTH, WEST, EAST
}
