/*
 * Returns true only when the stack from func_184614_ca has 'devicebound' exactly 1.
 */
package com.brasatix.signal.procedures;

import com.brasatix.signal.SignalMod;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;

public class IsDeviceBoundProcedure {

	public static boolean executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				SignalMod.LOGGER.warn("Failed to load dependency entity for procedure IsDeviceBound!");
			// A null or missing entity still needs a result, so it reports false.
			return (false);
		}
		Entity entity = (Entity) dependencies.get("entity");
		if ((((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)).func_196082_o().func_74769_h("devicebound") == 1) {
			return (true);
		}
		return (false);
	}
}
