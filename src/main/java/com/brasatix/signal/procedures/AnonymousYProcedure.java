/*
 * Answers whether the entity's player-variables capability has isanonymous equal to 1, and returns
 * false when the entity dependency is absent or null.
 */
package com.brasatix.signal.procedures;

import com.brasatix.signal.SignalMod;
import com.brasatix.signal.SignalModVariables;

import java.util.Map;

import net.minecraft.entity.Entity;

public class AnonymousYProcedure {
	public static boolean executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				SignalMod.LOGGER.warn("Failed to load dependency entity for procedure AnonymousY!");
			return false;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// Without the capability a new PlayerVariables is read instead, so its default isanonymous
		// decides the answer.
		if (((entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new SignalModVariables.PlayerVariables())).isanonymous == 1)) {
			return true;
		}
		return false;
	}
}
