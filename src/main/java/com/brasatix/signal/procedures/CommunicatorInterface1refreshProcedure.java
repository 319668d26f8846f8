/*
 * Reads the 'opson' value from the stack given by func_184614_ca and writes the matching
 * translated status and the ops label into the player-variables capability, syncing after each
 * write.
 */
package com.brasatix.signal.procedures;

import com.brasatix.signal.SignalMod;
import com.brasatix.signal.SignalModVariables;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TranslationTextComponent;

/**
 * Recomputes opsstatus, with the same rule as the localization procedure, and the ops label drawn
 * from it. This lets the status text change without resetting the other labels.
 */
public class CommunicatorInterface1refreshProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		// Returns without changes when the entity is null; the warning is logged only when the key
		// is absent.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				SignalMod.LOGGER.warn("Failed to load dependency entity for procedure CommunicatorInterface1refresh!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// A zero 'opson' gives the gui.off text and anything else gives gui.on; a non-living
		// entity uses ItemStack.field_190927_a.
		if ((((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a))
				.func_196082_o().func_74769_h("opson") == 0) {
			String _setval = new TranslationTextComponent("gui.off").getString();
			entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.ifPresent(capability -> {
						capability.opsstatus = _setval;
						capability.syncPlayerVariables(entity);
					});
		} else {
			String _setval = new TranslationTextComponent("gui.on").getString();
			entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.ifPresent(capability -> {
						capability.opsstatus = _setval;
						capability.syncPlayerVariables(entity);
					});
		}
		// Reading opsstatus back here depends on the branch above having written it; with opson 0,
		// for example, the ops label is the gui.ops text followed by the gui.off text.
		String _setval2 = new TranslationTextComponent("gui.ops").getString() + ""
				+ ((entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).opsstatus);
		entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.ifPresent(capability -> {
					capability.ops = _setval2;
					capability.syncPlayerVariables(entity);
				});
	}
}
