/* Stand-in for Forge 36, which no registry serves: posted on the game's event bus when the server starts. */
package net.minecraftforge.fml.event.server;

import net.minecraftforge.eventbus.api.Event;

public class FMLServerStartingEvent extends Event {
}
