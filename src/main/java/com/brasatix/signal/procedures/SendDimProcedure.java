/*
 * Sends a broadcast to every player in the given world when the sender's held stack has enough
 * stored power. If the stack tag's currentpower is at least 6000, each player gets a chat line
 * built from the sender's capability fields. That line holds currentsendername, sendtext1,
 * bctypetext, sendtext2 and the rounded locx, locy and locz. A sound chosen by bctype also plays
 * at each player's position. Afterwards 6000 is taken from currentpower, callcooldown is set to
 * 400 and func_71053_j runs on a player sender. Below 6000 only an insufficient-power message is
 * sent.
 */
package com.brasatix.signal.procedures;

import com.brasatix.signal.SignalMod;
import com.brasatix.signal.SignalModVariables;

import java.util.ArrayList;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistries;

public class SendDimProcedure {
	/**
	 * Needs entity and world. A missing or null value for either returns before power is checked.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				SignalMod.LOGGER.warn("Failed to load dependency entity for procedure SendDim!");
			return;
		}
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				SignalMod.LOGGER.warn("Failed to load dependency world for procedure SendDim!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		IWorld world = (IWorld) dependencies.get("world");
		// For example, currentpower 7500 passes and leaves 1500, while 5999 fails and nothing is
		// deducted. Because the threshold and the deduction are both 6000, this path never pushes
		// the value below zero.
		if ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o().func_74769_h("currentpower") >= 6000) {
			// The list from func_217369_A is copied into a new ArrayList and the loop runs over
			// that copy. The sender is not skipped, so they receive their own broadcast too.
			for (Entity entityiterator : new ArrayList<>(world.func_217369_A())) {
				if (entityiterator instanceof ServerPlayerEntity || entityiterator instanceof PlayerEntity) {
					// The parts are joined with no spaces except before X:, Y: and Z:. Each
					// coordinate goes through Math.round, so a locx of 12.6 prints as X:13.
					if (entityiterator instanceof PlayerEntity && !entityiterator.field_70170_p.func_201670_d()) {
						((PlayerEntity) entityiterator).func_146105_b(new StringTextComponent(((entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new SignalModVariables.PlayerVariables())).currentsendername + ""
								+ (entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).sendtext1
								+ ""
								+ (entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).bctypetext
								+ ""
								+ (entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).sendtext2
								+ "" + " X:" + Math.round(
										(entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).locx)
								+ "" + " Y:" + Math.round(
										(entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).locy)
								+ "" + " Z:" + Math.round((entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new SignalModVariables.PlayerVariables())).locz))),
								(false));
					}
					// bctype 0 plays signal:emergency and bctype 3 plays signal:alert. The sound
					// is placed at each receiving player's coordinates, not at the sender's.
					if ((entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new SignalModVariables.PlayerVariables())).bctype == 0) {
						// When world is a World and func_201670_d() is false, func_184133_a gets a
						// BlockPos built with int casts that truncate toward zero, so -3.7 becomes
						// -3. Otherwise func_184134_a gets the exact double coordinates.
						if (world instanceof World && !world.func_201670_d()) {
							((World) world).func_184133_a(null, new BlockPos((int) entityiterator.func_226277_ct_(), (int) entityiterator.func_226278_cu_(), (int) entityiterator.func_226281_cx_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("signal:emergency")),
									SoundCategory.NEUTRAL, 1, 1);
						} else {
							((World) world).func_184134_a(entityiterator.func_226277_ct_(), entityiterator.func_226278_cu_(), entityiterator.func_226281_cx_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("signal:emergency")),
									SoundCategory.NEUTRAL, 1, 1, false);
						}
					} else if ((entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new SignalModVariables.PlayerVariables())).bctype == 3) {
						if (world instanceof World && !world.func_201670_d()) {
							((World) world).func_184133_a(null, new BlockPos((int) entityiterator.func_226277_ct_(), (int) entityiterator.func_226278_cu_(), (int) entityiterator.func_226281_cx_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("signal:alert")),
									SoundCategory.NEUTRAL, 1, 1);
						} else {
							((World) world).func_184134_a(entityiterator.func_226277_ct_(), entityiterator.func_226278_cu_(), entityiterator.func_226281_cx_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("signal:alert")),
									SoundCategory.NEUTRAL, 1, 1, false);
						}
					} else {
						// bctype 1, 2, 4 and any other value all use signal:default.
						if (world instanceof World && !world.func_201670_d()) {
							((World) world).func_184133_a(null, new BlockPos((int) entityiterator.func_226277_ct_(), (int) entityiterator.func_226278_cu_(), (int) entityiterator.func_226281_cx_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("signal:default")),
									SoundCategory.NEUTRAL, 1, 1);
						} else {
							((World) world).func_184134_a(entityiterator.func_226277_ct_(), entityiterator.func_226278_cu_(), entityiterator.func_226281_cx_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("signal:default")),
									SoundCategory.NEUTRAL, 1, 1, false);
						}
					}
				}
			}
			{
				// currentpower is read again and reduced by 6000 once after the loop, so the cost
				// does not depend on how many players received the broadcast. The next statement
				// then sets callcooldown to 400, which SendButtonProcedure checks before allowing
				// another send.
				double _setval = (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o()
						.func_74769_h("currentpower") - 6000;
				(entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o().func_74780_a("currentpower", _setval);
			}
			(entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o().func_74780_a("callcooldown", 400);
			// func_71053_j runs only for a PlayerEntity sender, and only on a successful send.
			if (entity instanceof PlayerEntity) {
				((PlayerEntity) entity).func_71053_j();
			}
		} else {
			// With under 6000 power nothing else changes: there is no deduction, no cooldown and
			// no broadcast.
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d()) {
				((PlayerEntity) entity).func_146105_b(new StringTextComponent((new TranslationTextComponent("msg.commpowerinsufficient").getString())), (false));
			}
		}
	}
}
