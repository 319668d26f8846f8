/*
 * Acts on a bound stack from func_184614_ca: when its 'devicebound' is 1, its 'binddim' matches
 * the entity's current dimension string, and the tile at 'bindx', 'bindy', 'bindz' still reports
 * 'signalbindable' as 1, the block there gets func_225533_a_ with the player. A dimension mismatch
 * sends msg.difdim, a failed tile check sends msg.invaliddevice, and an unbound stack does
 * nothing.
 */
package com.brasatix.signal.procedures;

import com.brasatix.signal.SignalMod;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.IWorld;

public class ConnectButtonProcedure {

	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				SignalMod.LOGGER.warn("Failed to load dependency entity for procedure ConnectButton!");
			return;
		}
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				SignalMod.LOGGER.warn("Failed to load dependency world for procedure ConnectButton!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		IWorld world = (IWorld) dependencies.get("world");
		// An unbound stack ends here with no message.
		if ((((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)).func_196082_o().func_74769_h("devicebound") == 1) {
			// The string is built exactly as CommunicatorWhenClickOnBlockProcedure stores
			// 'binddim', so a stack bound in one dimension fails this test in any other.
			if (((new StringBuilder()).append(entity.field_70170_p.func_234923_W_()).append("").append("").toString())
					.equals((((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)).func_196082_o().func_74779_i("binddim"))) {
				// A missing tile entity yields -1, and a tile whose 'signalbindable' is no longer
				// 1 also fails; both land in the msg.invaliddevice branch.
				if ((new Object() {
					public double getValue(IWorld world, BlockPos pos, String tag) {
						TileEntity tileEntity = world.func_175625_s(pos);
						if (tileEntity != null)
							return tileEntity.getTileData().func_74769_h(tag);
						return -1;
					}
				}.getValue(world,
						new BlockPos((int) (((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)).func_196082_o().func_74769_h("bindx"),
								(int) (((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)).func_196082_o().func_74769_h("bindy"),
								(int) (((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)).func_196082_o().func_74769_h("bindz")),
						"signalbindable")) == 1) {
					if (entity instanceof PlayerEntity) {
						// The stored doubles are truncated by the int casts, matching how the
						// binding click probed the block, so the same position is rebuilt.
						BlockPos _bp = new BlockPos((int) (((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)).func_196082_o()
								.func_74769_h("bindx"),
								(int) (((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)).func_196082_o().func_74769_h("bindy"),
								(int) (((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)).func_196082_o().func_74769_h("bindz"));
						// The state at _bp is read twice, once for its block and once as an
						// argument; the hit result sits at the block's minimum corner with
						// Direction.UP, and Hand.MAIN_HAND is passed.
						entity.field_70170_p.func_180495_p(_bp).func_177230_c().func_225533_a_(entity.field_70170_p.func_180495_p(_bp), entity.field_70170_p, _bp, (PlayerEntity) entity, Hand.MAIN_HAND,
								BlockRayTraceResult.func_216352_a(new Vector3d((_bp.func_177958_n()), (_bp.func_177956_o()), (_bp.func_177952_p())), Direction.UP, _bp));
					}
				} else {
					if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
						((PlayerEntity) entity).func_146105_b(new StringTextComponent((new TranslationTextComponent("msg.invaliddevice").getString())), (false));
				}
			} else {
				if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
					((PlayerEntity) entity).func_146105_b(new StringTextComponent((new TranslationTextComponent("msg.difdim").getString())), (false));
			}
		}
	}
}
