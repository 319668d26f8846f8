/*
 * Answers whether the stack from func_184614_ca() has a "callcooldown" value above 0. It returns
 * false when the entity dependency is absent or null.
 */
package com.brasatix.signal.procedures;

import com.brasatix.signal.SignalMod;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;

public class CheckCDProcedure {
	public static boolean executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				SignalMod.LOGGER.warn("Failed to load dependency entity for procedure CheckCD!");
			return false;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// The comparison is strict, so 0 and negative values give false, and 0.5 gives true.
		if (((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o()
				.func_74769_h("callcooldown") > 0)) {
			return true;
		}
		return false;
	}
}
