/*
 * Sets channel in the entity's player-variables capability to 0 and syncs it;
 * Channel0checkProcedure tests for this same value.
 */
package com.brasatix.signal.procedures;

import com.brasatix.signal.SignalMod;
import com.brasatix.signal.SignalModVariables;

import java.util.Map;

import net.minecraft.entity.Entity;

public class Channel1kmProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A key mapped to null returns silently; only a missing key logs the warning.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				SignalMod.LOGGER.warn("Failed to load dependency entity for procedure Channel1km!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// ifPresent skips an entity without the capability, so nothing is stored or synced for it.
		entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.channel = 0;
			capability.syncPlayerVariables(entity);
		});
	}
}
