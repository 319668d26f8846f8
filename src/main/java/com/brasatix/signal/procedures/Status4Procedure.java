/*
 * Answers whether the entity's player variables hold battery step 4 or higher, so this check also
 * covers every step above 4.
 */
package com.brasatix.signal.procedures;

import com.brasatix.signal.SignalMod;
import com.brasatix.signal.SignalModVariables;

import java.util.Map;

import net.minecraft.entity.Entity;

public class Status4Procedure {
	public static boolean executeProcedure(Map<String, Object> dependencies) {
		// A missing entity key logs a warning, while a key mapped to null returns false without
		// one; either way the caller gets false.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				SignalMod.LOGGER.warn("Failed to load dependency entity for procedure Status4!");
			return false;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// Battery step 4 or more: a charge above 10000 gives steps past 4, which show as full.
		if (((entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new SignalModVariables.PlayerVariables())).cbatterystatus >= 4)) {
			return true;
		}
		return false;
	}
}
