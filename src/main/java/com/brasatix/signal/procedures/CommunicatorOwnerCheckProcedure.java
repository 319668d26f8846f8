/*
 * Runs owner and power checks on a stack passed as 'itemstack' together with the entity. An
 * unclaimed stack is claimed by writing the entity's func_145748_c_ text into 'deviceowner'. A
 * zero 'currentpower' or a different recorded owner makes a player get func_71053_j and, when
 * func_201670_d on its world is false, a translated chat message. Between the two checks the
 * battery step in the player-variables capability is refreshed.
 */
package com.brasatix.signal.procedures;

import com.brasatix.signal.SignalMod;
import com.brasatix.signal.SignalModVariables;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;

public class CommunicatorOwnerCheckProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				SignalMod.LOGGER.warn("Failed to load dependency entity for procedure CommunicatorOwnerCheck!");
			return;
		}
		if (dependencies.get("itemstack") == null) {
			if (!dependencies.containsKey("itemstack"))
				SignalMod.LOGGER.warn("Failed to load dependency itemstack for procedure CommunicatorOwnerCheck!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		ItemStack itemstack = (ItemStack) dependencies.get("itemstack");
		// Claiming comes first, so with a blank owner the mismatch test at the end compares the
		// name with itself and does not fire.
		if (itemstack.func_196082_o().func_74779_i("deviceowner").equals("")) {
			((itemstack)).func_196082_o().func_74778_a("deviceowner", (entity.func_145748_c_().getString()));
		}
		// This branch does not return, so a stack with no power that belongs to someone else
		// triggers both messages.
		if (itemstack.func_196082_o().func_74769_h("currentpower") == 0) {
			if (entity instanceof PlayerEntity)
				((PlayerEntity) entity).func_71053_j();
			if ((entity instanceof PlayerEntity) && !entity.field_70170_p.func_201670_d())
				((PlayerEntity) entity).func_146105_b(
						new StringTextComponent(new TranslationTextComponent("msg.nopower").getString()), false);
		}
		// Battery level step derived from the held item's stored power
		double _setval = Math.ceil((((((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)).func_196082_o()
				.func_74769_h("currentpower") / 10000) * 5)) - 1;
		// The step uses the stack from func_184614_ca, not the itemstack dependency, with the same
		// ceil(power / 10000 * 5) - 1 rule; for example, 4000 gives ceil(2) - 1 = 1.
		entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.ifPresent(capability -> {
					capability.cbatterystatus = _setval;
					capability.syncPlayerVariables(entity);
				});
		// For example, an owner 'A' checked by an entity named 'B' enters this branch, and the
		// message appends 'A' to the msg.nonowner text.
		if ((!itemstack.func_196082_o().func_74779_i("deviceowner").equals(""))
				&& !(((itemstack)).func_196082_o().func_74779_i("deviceowner").equals((entity.func_145748_c_().getString())))) {
			if (entity instanceof PlayerEntity)
				((PlayerEntity) entity).func_71053_j();
			if ((entity instanceof PlayerEntity) && !entity.field_70170_p.func_201670_d())
				((PlayerEntity) entity).func_146105_b(
						new StringTextComponent((new TranslationTextComponent("msg.nonowner").getString() + "" + itemstack.func_196082_o().func_74779_i("deviceowner"))),
						false);
		}
	}
}
