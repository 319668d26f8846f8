/*
 * Sends the raw "currentpower" value of the stack from func_184614_ca() to a player as a chat
 * message, but only when that stack's item is CommunicatorItem.item.
 */
package com.brasatix.signal.procedures;

import com.brasatix.signal.SignalMod;
import com.brasatix.signal.item.CommunicatorItem;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.StringTextComponent;

public class CheckcurrentpowerCMDProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A key mapped to null returns silently; only a missing key logs the warning.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				SignalMod.LOGGER.warn("Failed to load dependency entity for procedure CheckcurrentpowerCMD!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// Items are compared by reference, and a non-living entity is tested with
		// ItemStack.field_190927_a.
		if ((((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
				.func_77973_b() == new ItemStack(CommunicatorItem.item, 1).func_77973_b()))) {
			// Prints the raw double from "currentpower", so 5000 appears as "5000.0". Nothing is
			// sent unless the held item is CommunicatorItem.item and func_201670_d() is false.
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
				((PlayerEntity) entity)
						.func_146105_b(new StringTextComponent(("" + (((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a))
								.func_196082_o().func_74769_h("currentpower")))), (false));
		}
	}
}
