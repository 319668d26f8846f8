/*
 * Fills fields of the entity's player-variables capability for a binding screen. It stores five
 * labels from fixed translation keys, a yes or no status taken from the held stack's "devicebound"
 * value, a combined device-status line, and the stack's "bindx", "bindy" and "bindz" doubles. Each
 * field is written in its own ifPresent lambda followed by syncPlayerVariables, so one call syncs
 * ten times, and an entity without the capability gets nothing. Order matters only where
 * devicestatus reads dstatuscheck back from the capability.
 */
package com.brasatix.signal.procedures;

import com.brasatix.signal.SignalMod;
import com.brasatix.signal.SignalModVariables;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TranslationTextComponent;

public class BindManagerGetLocaleProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				SignalMod.LOGGER.warn("Failed to load dependency entity for procedure BindManagerGetLocale!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		{
			// Each value sits in its own block, so the name _setval can be reused while staying
			// effectively final for the lambda that captures it. getString() stores the translated
			// text, not the key.
			String _setval = new TranslationTextComponent("gui.back").getString();
			entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.back = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			String _setval = new TranslationTextComponent("gui.bind").getString();
			entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.bind = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			String _setval = new TranslationTextComponent("gui.unbind").getString();
			entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.unbind = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			String _setval = new TranslationTextComponent("gui.connect").getString();
			entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.connect = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			String _setval = new TranslationTextComponent("gui.remotebinding").getString();
			entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.devicebinding = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		// Only exactly 1 counts as bound. Every other value, such as 0 or 2, gets the "gui.no"
		// text.
		if (((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
				.func_196082_o().func_74769_h("devicebound") == 1)) {
			{
				String _setval = new TranslationTextComponent("gui.yes").getString();
				entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.dstatuscheck = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		} else {
			{
				String _setval = new TranslationTextComponent("gui.no").getString();
				entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.dstatuscheck = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		{
			// This must come after the dstatuscheck write above, because it reads that field back
			// from the capability. For example, if "gui.devicestatus" translates to "Status: " and
			// dstatuscheck holds "Yes", devicestatus becomes "Status: Yes".
			String _setval = new TranslationTextComponent("gui.devicestatus").getString() + ""
					+ ((entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new SignalModVariables.PlayerVariables())).dstatuscheck);
			entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.devicestatus = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			// The three coordinates are copied whatever the "devicebound" value is, and whether or
			// not the stack is CommunicatorItem.item.
			double _setval = (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca()
					: ItemStack.field_190927_a).func_196082_o().func_74769_h("bindx");
			entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.bindx = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			double _setval = (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca()
					: ItemStack.field_190927_a).func_196082_o().func_74769_h("bindy");
			entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.bindy = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			double _setval = (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca()
					: ItemStack.field_190927_a).func_196082_o().func_74769_h("bindz");
			entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.bindz = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
	}
}
