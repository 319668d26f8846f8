/*
 * Fills in a sender's broadcast text in the player-variables capability, then hands the broadcast
 * to one of three channel procedures. executeProcedure checks its dependency map and writes
 * sendtext2, bctypetext and currentsendername from translation keys or the held stack's tag. Only
 * after that does it check the stack's callcooldown. When callcooldown allows sending, the channel
 * field picks SendDimProcedure, Send1kmProcedure or SendServerProcedure, with sendtext1 (and for
 * channel 2 dimensioncheck) written before the call. Otherwise the player gets a cooldown message.
 * Each capability write is followed by syncPlayerVariables on the same entity.
 */
package com.brasatix.signal.procedures;

import com.brasatix.signal.SignalMod;
import com.brasatix.signal.SignalModVariables;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.IWorld;

public class SendButtonProcedure {
	/**
	 * Needs entity, x, y, z and world in the map. It returns without error when any of them is
	 * unusable, and changes nothing in that case.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A key that is present but mapped to null returns silently; only an absent key logs a
		// warning. Every check returns before any capability is touched.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				SignalMod.LOGGER.warn("Failed to load dependency entity for procedure SendButton!");
			return;
		}
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				SignalMod.LOGGER.warn("Failed to load dependency x for procedure SendButton!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				SignalMod.LOGGER.warn("Failed to load dependency y for procedure SendButton!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				SignalMod.LOGGER.warn("Failed to load dependency z for procedure SendButton!");
			return;
		}
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				SignalMod.LOGGER.warn("Failed to load dependency world for procedure SendButton!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// Coordinates may arrive boxed as Integer or Double. An Integer is unboxed and widened, so
		// 12 becomes 12.0. Any other boxed type reaches the (double) cast and throws
		// ClassCastException.
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		IWorld world = (IWorld) dependencies.get("world");
		{
			// sendtext2 is set on every valid call, whatever the type or channel. The translated
			// string is captured once in _setval before the lambda runs.
			String _setval = new TranslationTextComponent("msg.sendtext2").getString();
			entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.sendtext2 = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		// bctype is read again for each check, either from the capability or from a fresh default
		// PlayerVariables when the capability is absent. In the absent case the ifPresent writes
		// do nothing. Values outside 0 to 4 leave bctypetext as it was before.
		if ((entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new SignalModVariables.PlayerVariables())).bctype == 0) {
			{
				String _setval = new TranslationTextComponent("msg.distress").getString();
				entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.bctypetext = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		if ((entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new SignalModVariables.PlayerVariables())).bctype == 1) {
			{
				// The two translations are joined with no separator, so any spacing must come from
				// the translation text itself. For bctype 1, gui.type.need is followed directly by
				// msg.resource.
				String _setval = new TranslationTextComponent("gui.type.need").getString() + ""
						+ new TranslationTextComponent("msg.resource").getString();
				entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.bctypetext = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		if ((entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new SignalModVariables.PlayerVariables())).bctype == 2) {
			{
				String _setval = new TranslationTextComponent("gui.type.need").getString() + ""
						+ new TranslationTextComponent("msg.manpower").getString();
				entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.bctypetext = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		if ((entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new SignalModVariables.PlayerVariables())).bctype == 3) {
			{
				// bctype 3 and 4 use gui.type.found as the prefix, where 1 and 2 use
				// gui.type.need.
				String _setval = new TranslationTextComponent("gui.type.found").getString() + ""
						+ new TranslationTextComponent("msg.threat").getString();
				entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.bctypetext = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		if ((entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new SignalModVariables.PlayerVariables())).bctype == 4) {
			{
				String _setval = new TranslationTextComponent("gui.type.found").getString() + ""
						+ new TranslationTextComponent("msg.resource").getString();
				entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.bctypetext = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// An isanonymous value of exactly 1 replaces the sender name with msg.anonymous; any other
		// value takes the name from the held stack.
		if ((entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new SignalModVariables.PlayerVariables())).isanonymous == 1) {
			{
				String _setval = new TranslationTextComponent("msg.anonymous").getString();
				entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.currentsendername = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		} else {
			{
				// The name is the deviceowner string in the tag of the stack from func_184614_ca,
				// or of ItemStack.field_190927_a when the entity is not a LivingEntity.
				String _setval = (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
						.func_196082_o().func_74779_i("deviceowner");
				entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.currentsendername = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// This gate comes after all the text fields are written, so a press rejected by cooldown
		// still leaves sendtext2, bctypetext and currentsendername updated. A callcooldown of 0 or
		// less allows sending. SendDimProcedure sets it to 400 after a successful send.
		if ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o().func_74769_h("callcooldown") <= 0) {
			// The channel checks are separate ifs, not an else chain, and each re-reads the
			// capability. A channel other than 0, 1 or 2 sets no sendtext1 and calls no procedure.
			if ((entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new SignalModVariables.PlayerVariables())).channel == 1) {
				{
					String _setval = new TranslationTextComponent("msg.sendtext1dim").getString();
					entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.sendtext1 = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				{
					// SendDimProcedure gets only entity and world; only the channel 0 call also
					// passes the coordinates.
					Map<String, Object> $_dependencies = new HashMap<>();
					$_dependencies.put("entity", entity);
					$_dependencies.put("world", world);
					SendDimProcedure.executeProcedure($_dependencies);
				}
			}
			if ((entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new SignalModVariables.PlayerVariables())).channel == 0) {
				{
					String _setval = new TranslationTextComponent("msg.sendtext1").getString();
					entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.sendtext1 = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				{
					// This is the only call that also receives x, y and z, taken from the already
					// widened doubles.
					Map<String, Object> $_dependencies = new HashMap<>();
					$_dependencies.put("entity", entity);
					$_dependencies.put("x", x);
					$_dependencies.put("y", y);
					$_dependencies.put("z", z);
					$_dependencies.put("world", world);
					Send1kmProcedure.executeProcedure($_dependencies);
				}
			}
			if ((entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new SignalModVariables.PlayerVariables())).channel == 2) {
				{
					String _setval = new TranslationTextComponent("msg.sendtext1server").getString();
					entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.sendtext1 = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				// The dimension is found by comparing the string form of func_234923_W_ on
				// field_70170_p against fixed text. The overworld key text selects msg.dimworld,
				// and any key whose text differs from all three falls through to msg.dimother.
				if ((entity.field_70170_p.func_234923_W_() + "" + "").equals("ResourceKey[minecraft:dimension / minecraft:overworld]")) {
					{
						String _setval = new TranslationTextComponent("msg.dimworld").getString();
						entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.dimensioncheck = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				} else if ((entity.field_70170_p.func_234923_W_() + "" + "").equals("ResourceKey[minecraft:dimension / minecraft:the_nether]")) {
					{
						String _setval = new TranslationTextComponent("msg.dimnether").getString();
						entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.dimensioncheck = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				} else if ((entity.field_70170_p.func_234923_W_() + "" + "").equals("ResourceKey[minecraft:dimension / minecraft:the_end]")) {
					{
						String _setval = new TranslationTextComponent("msg.dimend").getString();
						entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.dimensioncheck = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				} else {
					{
						String _setval = new TranslationTextComponent("msg.dimother").getString();
						entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.dimensioncheck = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				}
				{
					// dimensioncheck is written in every branch above, so it is set before
					// SendServerProcedure runs.
					Map<String, Object> $_dependencies = new HashMap<>();
					$_dependencies.put("entity", entity);
					$_dependencies.put("world", world);
					SendServerProcedure.executeProcedure($_dependencies);
				}
			}
		} else {
			// The cooldown notice goes only to a PlayerEntity, and only where
			// field_70170_p.func_201670_d() is false.
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d()) {
				((PlayerEntity) entity).func_146105_b(new StringTextComponent((new TranslationTextComponent("msg.commcd").getString())), (false));
			}
		}
	}
}
