/*
 * Answers true when the number under opson in the tag of the entity's held stack is 0, the exact
 * inverse of StatusoncheckProcedure. A non-living entity is checked against the ItemStack constant
 * instead of a held stack.
 */
package com.brasatix.signal.procedures;

import com.brasatix.signal.SignalMod;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;

public class StatusoffcheckProcedure {
	public static boolean executeProcedure(Map<String, Object> dependencies) {
		// A missing entity key logs a warning, while a key mapped to null returns false without
		// one; either way the caller gets false.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				SignalMod.LOGGER.warn("Failed to load dependency entity for procedure Statusoffcheck!");
			return false;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// True while the held stack's opson is 0, the same rule that shows "off" in
		// CommunicatorInterface1GetLocalizationProcedure.
		if ((((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)).func_196082_o().func_74769_h("opson") == 0) {
			return true;
		}
		return false;
	}
}
