/* Stand-in for Forge 36, which no registry serves: posted on the mod bus after the registries are filled. */
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLCommonSetupEvent extends Event {
}
