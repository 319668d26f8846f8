/*
 * Stand-in for Forge 36, which no registry serves: marks what exists on one side only. The stand-in has both sides
 * in one process.
 */
package net.minecraftforge.api.distmarker;

public @interface OnlyIn {
	Dist value();
}
