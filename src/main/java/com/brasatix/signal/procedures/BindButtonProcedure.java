/*
 * Starts binding when the stack from func_184614_ca() has "devicebound" equal to 0. It writes
 * "devicebinding" = 1 into that stack's tag, calls func_71053_j() on a player entity, and sends
 * that player the translated "msg.binding" text when func_201670_d() is false.
 */
package com.brasatix.signal.procedures;

import com.brasatix.signal.SignalMod;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;

public class BindButtonProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				SignalMod.LOGGER.warn("Failed to load dependency entity for procedure BindButton!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// Any other "devicebound" value, such as 1, leaves both the stack and the entity
		// untouched.
		if (((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
				.func_196082_o().func_74769_h("devicebound") == 0)) {
			(entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
					.func_196082_o().func_74780_a("devicebinding", 1);
			if (entity instanceof PlayerEntity) {
				((PlayerEntity) entity).func_71053_j();
			}
			// getString() resolves the translation key here, so the player receives plain text
			// rather than the key.
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
				((PlayerEntity) entity).func_146105_b(new StringTextComponent(new TranslationTextComponent("msg.binding").getString()), (false));
		}
	}
}
