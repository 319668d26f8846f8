/* Stand-in for Minecraft 1.16.5, which no registry serves: the client's keyboard. */
package net.minecraft.client;

public class KeyboardListener {
	private boolean repeatEvents;

	public void func_197967_a(boolean repeatEvents) {
		this.repeatEvents = repeatEvents;
	}
}
