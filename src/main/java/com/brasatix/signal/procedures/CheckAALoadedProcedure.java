/*
 * Returns true only when Forge's ModList reports the mod id "art_artillery" as loaded; the
 * dependencies map is never read.
 */
package com.brasatix.signal.procedures;

import java.util.Map;

import net.minecraftforge.fml.ModList;

public class CheckAALoadedProcedure {
	public static boolean executeProcedure(Map<String, Object> dependencies) {
		if (ModList.get().isLoaded("art_artillery")) {
			return true;
		}
		return false;
	}
}
