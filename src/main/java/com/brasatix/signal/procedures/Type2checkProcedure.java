package com.brasatix.signal.procedures;

import com.brasatix.signal.SignalMod;
import com.brasatix.signal.SignalModVariables;

import java.util.Map;

import net.minecraft.entity.Entity;

public class Type2checkProcedure {
	public static boolean executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				SignalMod.LOGGER.warn("Failed to load dependency entity for procedure Type2check!");
			return false;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// True only for bctype 2 (need manpower). A missing capability falls back to a fresh PlayerVariables'
		// default.
		if (((entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new SignalModVariables.PlayerVariables())).bctype == 2)) {
			return true;
		}
		return false;
	}
}
