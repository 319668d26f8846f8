/* Stand-in for Forge 36, which no registry serves: the physical side. */
package net.minecraftforge.api.distmarker;

public enum Dist {
	CLIENT, DEDICATED_SERVER
}
