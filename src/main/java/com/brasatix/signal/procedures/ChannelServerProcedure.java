/*
 * Sets channel in the entity's player-variables capability to 2 and syncs it;
 * Channel2checkProcedure tests for this same value.
 */
package com.brasatix.signal.procedures;

import com.brasatix.signal.SignalMod;
import com.brasatix.signal.SignalModVariables;

import java.util.Map;

import net.minecraft.entity.Entity;

public class ChannelServerProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				SignalMod.LOGGER.warn("Failed to load dependency entity for procedure ChannelServer!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// ifPresent skips an entity without the capability, so nothing is stored or synced for it.
		entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.channel = 2;
			capability.syncPlayerVariables(entity);
		});
	}
}
