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
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Broadcasts the sender's signal to every player on the server, in every dimension, when the held stack's
 * "currentpower" covers the cost. It then deducts 10000 and sets "callcooldown" to 600.
 */
public class SendServerProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				SignalMod.LOGGER.warn("Failed to load dependency entity for procedure SendServer!");
			return;
		}
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				SignalMod.LOGGER.warn("Failed to load dependency world for procedure SendServer!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		IWorld world = (IWorld) dependencies.get("world");
		if ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o().func_74769_h("currentpower") >= 10000) {
			SignalModVariables.PlayerVariables sender = entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new SignalModVariables.PlayerVariables());
			// The message is SendDimProcedure's, followed by the sender's dimensioncheck text.
			String message = sender.currentsendername + "" + sender.sendtext1 + "" + sender.bctypetext + "" + sender.sendtext2 + "" + " X:" + Math.round(sender.locx)
					+ "" + " Y:" + Math.round(sender.locy) + "" + " Z:" + Math.round(sender.locz) + "" + sender.dimensioncheck;
			// The sound depends on bctype as in SendDimProcedure: 0 plays signal:emergency, 3 plays signal:alert, and any
			// other value plays signal:default.
			String sound = sender.bctype == 0 ? "signal:emergency" : sender.bctype == 3 ? "signal:alert" : "signal:default";
			// The client's world has no server, so there the loop is skipped.
			MinecraftServer server = world instanceof World ? ((World) world).func_73046_m() : null;
			if (server != null) {
				for (ServerPlayerEntity entityiterator : new ArrayList<>(server.func_184103_al().func_181057_v())) {
					entityiterator.func_146105_b(new StringTextComponent(message), (false));
					// Each recipient hears the sound at its own position, in its own world.
					entityiterator.field_70170_p.func_184133_a(null, new BlockPos((int) entityiterator.func_226277_ct_(), (int) entityiterator.func_226278_cu_(), (int) entityiterator.func_226281_cx_()),
							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(sound)), SoundCategory.NEUTRAL, 1, 1);
				}
			}
			{
				double _setval = (entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o()
						.func_74769_h("currentpower") - 10000;
				(entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o().func_74780_a("currentpower", _setval);
			}
			(entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a).func_196082_o().func_74780_a("callcooldown", 600);
			if (entity instanceof PlayerEntity) {
				((PlayerEntity) entity).func_71053_j();
			}
		} else {
			// Below 10000, nothing is deducted and no cooldown is set.
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d()) {
				((PlayerEntity) entity).func_146105_b(new StringTextComponent((new TranslationTextComponent("msg.commpowerinsufficient").getString())), (false));
			}
		}
	}
}
