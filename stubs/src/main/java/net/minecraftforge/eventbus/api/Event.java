/* Stand-in for Forge 36, which no registry serves: an event posted on an event bus. */
package net.minecraftforge.eventbus.api;

public class Event {
}
