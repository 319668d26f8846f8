/*
 * Broadcasts the sender's message to every player within 1000 on each axis of (x, y, z), provided
 * the stack from func_184614_ca holds at least 2000 'currentpower'. The text and sound come from
 * the sender's player-variables capability: a name, two text parts, a type label and rounded
 * coordinates, with 'bctype' choosing the sound. Recipients are visited nearest first; afterwards
 * the stack pays 2000 once, gets a 'callcooldown' of 10 * 20 = 200, and func_71053_j is called on
 * a player sender. Too little power only sends msg.commpowerinsufficient.
 */
package com.brasatix.signal.procedures;

import com.brasatix.signal.SignalMod;
import com.brasatix.signal.SignalModVariables;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistries;

public class Send1kmProcedure {

	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				SignalMod.LOGGER.warn("Failed to load dependency entity for procedure Send1km!");
			return;
		}
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				SignalMod.LOGGER.warn("Failed to load dependency x for procedure Send1km!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				SignalMod.LOGGER.warn("Failed to load dependency y for procedure Send1km!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				SignalMod.LOGGER.warn("Failed to load dependency z for procedure Send1km!");
			return;
		}
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				SignalMod.LOGGER.warn("Failed to load dependency world for procedure Send1km!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		IWorld world = (IWorld) dependencies.get("world");
		// The test is >=, so exactly 2000 is enough and leaves 0 after the charge.
		if ((((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)).func_196082_o().func_74769_h("currentpower") >= 2000) {
			// The search is an axis-aligned box 2000 wide, not a sphere: a player at offsets (900,
			// 900, 900) is about 1559 away yet included, while one at (1001, 0, 0) is not.
			List<Entity> entitiesFound = world.func_175647_a(Entity.class, new AxisAlignedBB(x - (1000), y - (1000), z - (1000), x + (1000), y + (1000), z + (1000)), null).stream()
					.sorted(new Object() {
						Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
							// Sorting by func_70092_e from (x, y, z) in ascending order puts the
							// nearest entities first, so messages and sounds go out nearest first.
							return Comparator.comparing((Entity _entcnd) -> {
								return _entcnd.func_70092_e(_x, _y, _z);
							});
						}
					}.compareDistOf(x, y, z)).collect(Collectors.toList());
			// The cost is not per recipient: after this loop 2000 is subtracted once and
			// 'callcooldown' set to 200, even when no player was found, so 5000 becomes 3000
			// whether one or ten players hear it.
			for (Entity entityiterator : entitiesFound) {
				// ServerPlayerEntity extends PlayerEntity, so the second test alone decides;
				// non-player entities in the box are skipped.
				if (entityiterator instanceof ServerPlayerEntity || entityiterator instanceof PlayerEntity) {
					// Each capability read falls back to a new PlayerVariables when the sender
					// lacks the capability, so the message then carries that class's defaults.
					// Math.round yields a long, so locx = 12.5 prints as X:13 and -12.5 as X:-12.
					if (entityiterator instanceof PlayerEntity && !entityiterator.field_70170_p.func_201670_d())
						((PlayerEntity) entityiterator)
								.func_146105_b(
										new StringTextComponent((("" + ((entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables()))).currentsendername) + ""
												+ ((entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).sendtext1) + ""
												+ ((entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).bctypetext) + ""
												+ ((entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).sendtext2) + "" + " X:"
												+ (Math.round((entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).locx) + "")
												+ " Y:" + (Math
														.round((entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).locy)
														+ "")
												+ " Z:"
												+ (Math.round(
														(entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).locz) + ""))),
										false);
					// 'bctype' 0 selects signal:emergency, 3 selects signal:alert, and any other
					// value signal:default; each plays at the recipient's position, not the
					// sender's.
					if ((entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).bctype == 0) {
						// With a World whose func_201670_d is false, func_184133_a plays at the
						// recipient's block position; otherwise func_184134_a plays at its exact
						// coordinates.
						if (world instanceof World && !world.func_201670_d()) {
							((World) world).func_184133_a(null, new BlockPos((int) entityiterator.func_226277_ct_(), (int) entityiterator.func_226278_cu_(), (int) entityiterator.func_226281_cx_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("signal:emergency")), SoundCategory.NEUTRAL, 1, 1);
						} else {
							((World) world).func_184134_a(entityiterator.func_226277_ct_(), entityiterator.func_226278_cu_(), entityiterator.func_226281_cx_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("signal:emergency")), SoundCategory.NEUTRAL, 1,
									1, false);
						}
					} else if ((entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).bctype == 3) {
						if (world instanceof World && !world.func_201670_d()) {
							((World) world).func_184133_a(null, new BlockPos((int) entityiterator.func_226277_ct_(), (int) entityiterator.func_226278_cu_(), (int) entityiterator.func_226281_cx_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("signal:alert")), SoundCategory.NEUTRAL, 1, 1);
						} else {
							((World) world).func_184134_a(entityiterator.func_226277_ct_(), entityiterator.func_226278_cu_(), entityiterator.func_226281_cx_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("signal:alert")), SoundCategory.NEUTRAL, 1,
									1, false);
						}
					} else {
						if (world instanceof World && !world.func_201670_d()) {
							((World) world).func_184133_a(null, new BlockPos((int) entityiterator.func_226277_ct_(), (int) entityiterator.func_226278_cu_(), (int) entityiterator.func_226281_cx_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("signal:default")), SoundCategory.NEUTRAL, 1, 1);
						} else {
							((World) world).func_184134_a(entityiterator.func_226277_ct_(), entityiterator.func_226278_cu_(), entityiterator.func_226281_cx_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("signal:default")), SoundCategory.NEUTRAL, 1,
									1, false);
						}
					}
				}
			}
			(((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)).func_196082_o().func_74780_a("currentpower",
					((((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)).func_196082_o().func_74769_h("currentpower") - 2000));
			(((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)).func_196082_o().func_74780_a("callcooldown", (10 * 20));
			if (entity instanceof PlayerEntity)
				((PlayerEntity) entity).func_71053_j();
		} else {
			// Nothing is charged or cooled down on this path; only a player sender is told.
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
				((PlayerEntity) entity).func_146105_b(new StringTextComponent((new TranslationTextComponent("msg.commpowerinsufficient").getString())), (false));
		}
	}
}
