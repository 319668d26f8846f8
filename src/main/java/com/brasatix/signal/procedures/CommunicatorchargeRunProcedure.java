package com.brasatix.signal.procedures;

import com.brasatix.signal.SignalMod;
import com.brasatix.signal.item.CommunicatorItem;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;

public class CommunicatorchargeRunProcedure {

	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				SignalMod.LOGGER.warn("Failed to load dependency entity for procedure CommunicatorchargeRun!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// This only applies when the held stack has the same item as CommunicatorItem.item. A
		// full charge is 10000, the same divisor the battery-status formula uses.
		if ((((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)).func_77973_b() == (new ItemStack(CommunicatorItem.item, 1)).func_77973_b()) {
			(((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)).func_196082_o().func_74780_a("currentpower", (10000));
		}
	}
}
