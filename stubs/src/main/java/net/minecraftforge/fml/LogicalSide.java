/* Stand-in for Forge 36, which no registry serves: the logical side, client or server. */
package net.minecraftforge.fml;

public enum LogicalSide {
	CLIENT, SERVER;

	public boolean isServer() {
		return this == SERVER;
	}
}
