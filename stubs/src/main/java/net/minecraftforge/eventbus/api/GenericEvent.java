/*
 * Stand-in for Forge 36, which no registry serves: an event with a type argument; it reaches only the handlers
 * declared for that type.
 */
package net.minecraftforge.eventbus.api;

public class GenericEvent<T> extends Event {
	private final Class<T> type;

	public GenericEvent(Class<T> type) {
		this.type = type;
	}

	public Class<T> getGenericType() {
		return type;
	}
}
