/*
 * Toggles isanonymous in the entity's player-variables capability and syncs the new value: 0
 * becomes 1, and any other value, such as 1 or 2, becomes 0.
 */
package com.brasatix.signal.procedures;

import com.brasatix.signal.SignalMod;
import com.brasatix.signal.SignalModVariables;

import java.util.Map;

import net.minecraft.entity.Entity;

public class AnonymousSettingProcedure {
    public static void executeProcedure(Map<String, Object> dependencies) {
        if (dependencies.get("entity") == null) {
            if (!dependencies.containsKey("entity"))
                SignalMod.LOGGER.warn("Failed to load dependency entity for procedure AnonymousSetting!");
            return;
        }
        Entity entity = (Entity) dependencies.get("entity");
        // The test reads through orElse, but both writes go through ifPresent, so an entity
        // without the capability is left unchanged.
        if (((entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                .orElse(new SignalModVariables.PlayerVariables())).isanonymous == 0)) {
            entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                capability.isanonymous = 1;
                // The sync runs inside the same lambda, right after the write, so it always sends
                // the value just stored.
                capability.syncPlayerVariables(entity);
            });
        } else {
            entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                capability.isanonymous = 0;
                capability.syncPlayerVariables(entity);
            });
        }
    }
}
