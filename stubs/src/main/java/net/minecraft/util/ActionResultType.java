/* Stand-in for Minecraft 1.16.5, which no registry serves: the outcome of a click. */
package net.minecraft.util;

public enum ActionResultType {
	SUCCESS, CONSUME, PASS, FAIL
}
