/*
 * Turns the "currentpower" value stored on the stack from func_184614_ca() into a battery level,
 * but only when that stack's item is CommunicatorItem.item. The level is stored as cbatterystatus
 * in the entity's player-variables capability and then synced.
 */
package com.brasatix.signal.procedures;

import com.brasatix.signal.SignalMod;
import com.brasatix.signal.SignalModVariables;
import com.brasatix.signal.item.CommunicatorItem;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;

public class BatterystatuscheckProcedure {
    public static void executeProcedure(Map<String, Object> dependencies) {
        if (dependencies.get("entity") == null) {
            if (!dependencies.containsKey("entity"))
                SignalMod.LOGGER.warn("Failed to load dependency entity for procedure Batterystatuscheck!");
            return;
        }
        Entity entity = (Entity) dependencies.get("entity");
        // Items are compared by reference. A non-living entity is tested with
        // ItemStack.field_190927_a, and nothing is written when the items differ.
        if ((((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
                .func_77973_b() == new ItemStack(CommunicatorItem.item, 1).func_77973_b())) {
            // The division is done in double arithmetic. So 5000 gives ceil(0.5 * 5) - 1 = 2,
            // 10000 gives 4, 1 gives 0, 0 gives -1, and 20000 gives 9.
            double _setval = Math
                    .ceil((((entity instanceof LivingEntity) ? ((LivingEntity) entity).func_184614_ca() : ItemStack.field_190927_a)
                            .func_196082_o().func_74769_h("currentpower") / 10000) * 5) - 1;
            entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                capability.cbatterystatus = _setval;
                capability.syncPlayerVariables(entity);
            });
        }
    }
}
