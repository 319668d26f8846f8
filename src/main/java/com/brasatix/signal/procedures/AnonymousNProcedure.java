/*
 * Answers whether the entity's player-variables capability has isanonymous equal to 0, and returns
 * false when the entity dependency is absent or null.
 */
package com.brasatix.signal.procedures;

import com.brasatix.signal.SignalMod;
import com.brasatix.signal.SignalModVariables;

import java.util.Map;

import net.minecraft.entity.Entity;

public class AnonymousNProcedure {
	public static boolean executeProcedure(Map<String, Object> dependencies) {
		// A key mapped to null returns false silently; only a missing key logs the warning.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				SignalMod.LOGGER.warn("Failed to load dependency entity for procedure AnonymousN!");
			return false;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// Without the capability a new PlayerVariables is read instead, so its default isanonymous
		// decides the answer.
		if (((entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new SignalModVariables.PlayerVariables())).isanonymous == 0)) {
			return true;
		}
		return false;
	}
}
