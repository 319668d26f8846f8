/*
 * Fills the entity's player-variables capability with translated labels for the first communicator
 * screen. Each label is resolved with TranslationTextComponent.getString, written into its own
 * capability field and synced right away, so an entity without the capability gets no changes. The
 * owner label appends the 'deviceowner' string from the stack given by func_184614_ca. The on/off
 * status comes from that stack's 'opson' value, and the ops label is then built from that status.
 */
package com.brasatix.signal.procedures;

import com.brasatix.signal.SignalMod;
import com.brasatix.signal.SignalModVariables;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TranslationTextComponent;

public class CommunicatorInterface1GetLocalizationProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A present key with a null value returns silently; the warning is logged only when the
		// 'entity' key is missing from the map.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				SignalMod.LOGGER.warn("Failed to load dependency entity for procedure CommunicatorInterface1GetLocalization!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		String _setval = new TranslationTextComponent("gui.communicator").getString();
		entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.ifPresent(capability -> {
					capability.communicator = _setval;
					capability.syncPlayerVariables(entity);
				});
		// With an empty 'deviceowner' string the owner label is the gui.owner text alone;
		// non-living entities read from ItemStack.field_190927_a instead of a held stack.
		String _setval1 = new TranslationTextComponent("gui.owner").getString() + ""
				+ ((((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a))
						.func_196082_o().func_74779_i("deviceowner"));
		entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.ifPresent(capability -> {
					capability.owner = _setval1;
					capability.syncPlayerVariables(entity);
				});
		// Zero picks the off label and any other value, such as 1 or -1, picks the on label; the
		// check reads the same stack as the owner label.
		if ((((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a))
				.func_196082_o().func_74769_h("opson") == 0) {
			String _setvalOff = new TranslationTextComponent("gui.off").getString();
			entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.ifPresent(capability -> {
						capability.opsstatus = _setvalOff;
						capability.syncPlayerVariables(entity);
					});
		} else {
			String _setvalOn = new TranslationTextComponent("gui.on").getString();
			entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.ifPresent(capability -> {
						capability.opsstatus = _setvalOn;
						capability.syncPlayerVariables(entity);
					});
		}
		// Must run after the opsstatus write above, because it reads opsstatus back from the
		// capability; without the capability it falls back to the opsstatus of a new
		// PlayerVariables instance.
		String _setval2 = new TranslationTextComponent("gui.ops").getString() + ""
				+ ((entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).opsstatus);
		entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.ifPresent(capability -> {
					capability.ops = _setval2;
					capability.syncPlayerVariables(entity);
				});
		String _setval3 = new TranslationTextComponent("gui.switchon").getString();
		entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.ifPresent(capability -> {
					capability.switchon = _setval3;
					capability.syncPlayerVariables(entity);
				});
		String _setval4 = new TranslationTextComponent("gui.switchoff").getString();
		entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.ifPresent(capability -> {
					capability.switchoff = _setval4;
					capability.syncPlayerVariables(entity);
				});
		String _setval5 = new TranslationTextComponent("gui.sendasignal").getString();
		entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.ifPresent(capability -> {
					capability.sendasignal = _setval5;
					capability.syncPlayerVariables(entity);
				});
		String _setval6 = new TranslationTextComponent("gui.rcontrol").getString();
		entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.ifPresent(capability -> {
					capability.RControl = _setval6;
					capability.syncPlayerVariables(entity);
				});
	}
}
