/*
 * Answers whether the entity's player variables hold battery step 1, returning false for any other
 * step.
 */
package com.brasatix.signal.procedures;

import com.brasatix.signal.SignalMod;
import com.brasatix.signal.SignalModVariables;

import java.util.Map;

import net.minecraft.entity.Entity;

public class Status1Procedure {
	public static boolean executeProcedure(Map<String, Object> dependencies) {
		// A missing entity key logs a warning, while a key mapped to null returns false without
		// one; either way the caller gets false.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				SignalMod.LOGGER.warn("Failed to load dependency entity for procedure Status1!");
			return false;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// Battery step 1. A missing capability falls back to a fresh PlayerVariables' default.
		if (((entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new SignalModVariables.PlayerVariables())).cbatterystatus == 1)) {
			return true;
		}
		return false;
	}
}
