/*
 * Processes a click of the given item stack on a block. An unclaimed stack is claimed by the
 * clicking entity, zero 'currentpower' triggers func_71053_j and a warning, a battery level is
 * stored in the entity's player-variables capability, and a non-owner is stopped with a message.
 * When binding is armed, the clicked position and dimension are written to the stack;
 * ConnectButtonProcedure and IsDeviceBoundProcedure later read 'devicebound', 'binddim' and the
 * bind coordinates from the stack given by func_184614_ca.
 */
package com.brasatix.signal.procedures;

import com.brasatix.signal.SignalMod;
import com.brasatix.signal.SignalModVariables;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistries;

public class CommunicatorWhenClickOnBlockProcedure {

	public static void executeProcedure(Map<String, Object> dependencies) {
		// A null value ends the procedure, but the warning is logged only when the key is absent,
		// so a key mapped to null returns silently.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				SignalMod.LOGGER.warn("Failed to load dependency entity for procedure CommunicatorWhenClickOnBlock!");
			return;
		}
		if (dependencies.get("itemstack") == null) {
			if (!dependencies.containsKey("itemstack"))
				SignalMod.LOGGER.warn("Failed to load dependency itemstack for procedure CommunicatorWhenClickOnBlock!");
			return;
		}
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				SignalMod.LOGGER.warn("Failed to load dependency x for procedure CommunicatorWhenClickOnBlock!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				SignalMod.LOGGER.warn("Failed to load dependency y for procedure CommunicatorWhenClickOnBlock!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				SignalMod.LOGGER.warn("Failed to load dependency z for procedure CommunicatorWhenClickOnBlock!");
			return;
		}
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				SignalMod.LOGGER.warn("Failed to load dependency world for procedure CommunicatorWhenClickOnBlock!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		ItemStack itemstack = (ItemStack) dependencies.get("itemstack");
		// An Integer is widened (5 becomes 5.0); anything else is cast to Double, so a Long here
		// throws ClassCastException.
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		IWorld world = (IWorld) dependencies.get("world");
		// An empty 'deviceowner' marks the stack unclaimed, so the first clicker becomes owner and
		// passes the ownership check below.
		if (itemstack.func_196082_o().func_74779_i("deviceowner").equals("")) {
			itemstack.func_196082_o().func_74778_a("deviceowner", (entity.func_145748_c_().getString()));
		}
		// Zero power calls func_71053_j and messages a player but does not return, so the later
		// steps still run.
		if (itemstack.func_196082_o().func_74769_h("currentpower") == 0) {
			if (entity instanceof PlayerEntity)
				((PlayerEntity) entity).func_71053_j();
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
				((PlayerEntity) entity).func_146105_b(new StringTextComponent((new TranslationTextComponent("msg.nopower").getString())), (false));
		}
		// Battery level is ceil(power / 10000 * 5) - 1, read from the stack of func_184614_ca
		// rather than itemstack: 6000 gives 3 - 1 = 2, 10000 gives 4, 1 gives 0 and 0 gives -1.
		double batteryStatus = (Math.ceil((((((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)).func_196082_o()
				.func_74769_h("currentpower") / 10000) * 5)) - 1);
		// This runs before the owner check, so a non-owner's level is stored too; without the
		// capability nothing is stored or synced.
		entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.cbatterystatus = batteryStatus;
			capability.syncPlayerVariables(entity);
		});
		if (!itemstack.func_196082_o().func_74779_i("deviceowner").equals("")) {
			// Only a stack already owned under another name reaches this; the owner's name follows
			// the msg.nonowner text and binding is skipped.
			if (!itemstack.func_196082_o().func_74779_i("deviceowner").equals(entity.func_145748_c_().getString())) {
				if (entity instanceof PlayerEntity)
					((PlayerEntity) entity).func_71053_j();
				if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
					((PlayerEntity) entity).func_146105_b(
							new StringTextComponent(((new TranslationTextComponent("msg.nonowner").getString()) + "" + itemstack.func_196082_o().func_74779_i("deviceowner"))),
							(false));
				return;
			}
		}
		// The owner binds only when three checks pass: func_225608_bj_, "devicebinding" equal to 1, and
		// the clicked tile's "signalbindable" equal to 1. Blocks without a tile entity read as -1,
		// so they never bind.
		if (entity.func_225608_bj_() && itemstack.func_196082_o().func_74769_h("devicebinding") == 1) {
			// The probed position uses (int) casts of x, y and z, which truncate toward zero: -3.7
			// becomes -3.
			if ((new Object() {
				public double getValue(IWorld world, BlockPos pos, String tag) {
					TileEntity tileEntity = world.func_175625_s(pos);
					if (tileEntity != null)
						return tileEntity.getTileData().func_74769_h(tag);
					return -1;
				}
			}.getValue(world, new BlockPos((int) (x), (int) (y), (int) (z)), "signalbindable")) == 1) {
				if (entity instanceof PlayerEntity)
					((PlayerEntity) entity).func_71053_j();
				itemstack.func_196082_o().func_74780_a("bindx", (x));
				itemstack.func_196082_o().func_74780_a("bindy", (y));
				itemstack.func_196082_o().func_74780_a("bindz", (z));
				// The two empty appends add nothing; ConnectButtonProcedure builds its comparison
				// string the same way.
				itemstack.func_196082_o()
						.func_74778_a("binddim", (new StringBuilder()).append(entity.field_70170_p.func_234923_W_()).append("").append("").toString());
				// Resetting 'devicebinding' to 0 means later clicks keep the stored position until
				// it is 1 again.
				itemstack.func_196082_o().func_74780_a("devicebinding", (0));
				itemstack.func_196082_o().func_74780_a("devicebound", (1));
				if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
					((PlayerEntity) entity).func_146105_b(new StringTextComponent((new TranslationTextComponent("msg.devicebound").getString())), false);
				// With a World whose func_201670_d is false the sound uses func_184133_a at the
				// entity's block position; otherwise it uses func_184134_a at the exact
				// coordinates.
				if (world instanceof World && !world.func_201670_d()) {
					((World) world).func_184133_a(null, new BlockPos((int) entity.func_226277_ct_(), (int) entity.func_226278_cu_(), (int) entity.func_226281_cx_()),
							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("signal:devicebound")), SoundCategory.NEUTRAL, 1, 1);
				} else {
					((World) world).func_184134_a(entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_(),
							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("signal:devicebound")), SoundCategory.NEUTRAL,
							1, 1, false);
				}
			}
		}
	}
}
