/*
 * Brigadier command that tops up a communicator held in the main hand by storing 100000 under the
 * stack's currentpower key; it does nothing for non-player sources or other held items.
 */
package com.brasatix.signal.command;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.brasatix.signal.item.CommunicatorItem;

import net.minecraft.command.CommandSource;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.Hand;

public class CommunicatorChargeCommand implements Command<CommandSource> {

    /**
     * Shared instance to register; the class keeps no state, so one object serves every run.
     */
    public static CommunicatorChargeCommand instance = new CommunicatorChargeCommand();

    @Override
    public int run(CommandContext<CommandSource> commandContext) {
        // Only players can hold a communicator; other sources are ignored
        PlayerEntity entity = commandContext.getSource().func_197022_f() instanceof PlayerEntity player ? player : null;
        if (entity != null) {
            if (entity.func_184586_b(Hand.MAIN_HAND).func_77973_b() == CommunicatorItem.item) {
                entity.func_184586_b(Hand.MAIN_HAND).func_196082_o().func_74768_a("currentpower", 100000);
            }
        }

        // Returns 0 whether or not a charge happened, so the result does not tell callers which
        // case occurred.
        return 0;
    }
}
