/*
 * Writes translated labels for the second communicator screen into the entity's player-variables
 * capability. These cover the back and send buttons, the broadcast range, type, dimension and
 * server labels, six signal type names, the anonymous prompt and the gui.yes and gui.no texts.
 * Each value is resolved with TranslationTextComponent.getString, stored in its own field and
 * synced immediately, so an entity without the capability is left unchanged. The method ends by
 * turning the held stack's 'currentpower' into a battery step stored as a double in
 * cbatterystatus.
 */
package com.brasatix.signal.procedures;

import com.brasatix.signal.SignalMod;
import com.brasatix.signal.SignalModVariables;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TranslationTextComponent;

public class CommunicatorInterface2GetLocalizationProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		// Only a missing 'entity' key is logged; a null value under the key returns silently
		// before any label is written.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				SignalMod.LOGGER.warn("Failed to load dependency entity for procedure CommunicatorInterface2GetLocalization!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// Each label below follows the same pattern of translating, then setting one capability
		// field and syncing it, so no label depends on an earlier one and their order can change
		// freely.
		String _setval = new TranslationTextComponent("gui.back").getString();
		entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.ifPresent(capability -> {
					capability.back = _setval;
					capability.syncPlayerVariables(entity);
				});
		String _setval1 = new TranslationTextComponent("gui.broadcastrange").getString();
		entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.ifPresent(capability -> {
					capability.broadcastrange = _setval1;
					capability.syncPlayerVariables(entity);
				});
		String _setval2 = new TranslationTextComponent("gui.broadcasttype").getString();
		entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.ifPresent(capability -> {
					capability.broadcasttype = _setval2;
					capability.syncPlayerVariables(entity);
				});
		String _setval3 = new TranslationTextComponent("gui.dim").getString();
		entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.ifPresent(capability -> {
					capability.dim = _setval3;
					capability.syncPlayerVariables(entity);
				});
		String _setval4 = new TranslationTextComponent("gui.server").getString();
		entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.ifPresent(capability -> {
					capability.server = _setval4;
					capability.syncPlayerVariables(entity);
				});
		String _setval5 = new TranslationTextComponent("gui.type.distress").getString();
		entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.ifPresent(capability -> {
					capability.distress = _setval5;
					capability.syncPlayerVariables(entity);
				});
		String _setval6 = new TranslationTextComponent("gui.type.need").getString();
		entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.ifPresent(capability -> {
					capability.need = _setval6;
					capability.syncPlayerVariables(entity);
				});
		String _setval7 = new TranslationTextComponent("gui.type.found").getString();
		entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.ifPresent(capability -> {
					capability.found = _setval7;
					capability.syncPlayerVariables(entity);
				});
		String _setval8 = new TranslationTextComponent("gui.type.resource").getString();
		entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.ifPresent(capability -> {
					capability.resource = _setval8;
					capability.syncPlayerVariables(entity);
				});
		String _setval9 = new TranslationTextComponent("gui.type.manpower").getString();
		entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.ifPresent(capability -> {
					capability.manpower = _setval9;
					capability.syncPlayerVariables(entity);
				});
		String _setval10 = new TranslationTextComponent("gui.type.threat").getString();
		entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.ifPresent(capability -> {
					capability.threat = _setval10;
					capability.syncPlayerVariables(entity);
				});
		String _setval11 = new TranslationTextComponent("gui.send").getString();
		entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.ifPresent(capability -> {
					capability.send = _setval11;
					capability.syncPlayerVariables(entity);
				});
		// The literal '? ' is appended after the translated text, so the stored prompt always ends
		// with a question mark and a space.
		String _setval12 = new TranslationTextComponent("gui.anonymous").getString() + ""
				+ (("? "));
		entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.ifPresent(capability -> {
					capability.textanonymous = _setval12;
					capability.syncPlayerVariables(entity);
				});
		String _setval13 = new TranslationTextComponent("gui.yes").getString();
		entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.ifPresent(capability -> {
					capability.y = _setval13;
					capability.syncPlayerVariables(entity);
				});
		String _setval14 = new TranslationTextComponent("gui.no").getString();
		entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.ifPresent(capability -> {
					capability.n = _setval14;
					capability.syncPlayerVariables(entity);
				});
		// Battery level step derived from the held item's stored power
		double _setval15 = Math.ceil((((((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)).func_196082_o()
				.func_74769_h("currentpower") / 10000) * 5)) - 1;
		// The step is ceil(currentpower / 10000 * 5) - 1, so each fifth of 10000 is one step. A
		// value of 10000 gives ceil(5) - 1 = 4, 3000 gives ceil(1.5) - 1 = 1, 1 gives 0, and 0 or
		// a missing key gives -1. Values above 10000 go past 4, and non-living entities read
		// ItemStack.field_190927_a.
		entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.ifPresent(capability -> {
					capability.cbatterystatus = _setval15;
					capability.syncPlayerVariables(entity);
				});
	}
}
