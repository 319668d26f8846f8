package com.brasatix.signal.command;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.brasatix.signal.item.Communicator;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;

public class CommunicatorChargeCommand implements Command<CommandSourceStack> {

    public static CommunicatorChargeCommand instance = new CommunicatorChargeCommand();

    @Override
    public int run(CommandContext<CommandSourceStack> commandContext) {
        // Only players can hold a communicator; other sources are ignored
        Player entity = commandContext.getSource().m_81373_() instanceof Player player ? player : null;
        if (entity != null) {
            // Only the main hand is checked; a communicator held in the off hand is left
            // unchanged.
            if (entity.m_21120_(InteractionHand.MAIN_HAND).m_41720_() == Communicator.f_41373_) {
                // Overwrites "currentpower" with 100000 whatever its previous value was.
                entity.m_21120_(InteractionHand.MAIN_HAND).m_41784_().m_128405_("currentpower", 100000);
            }
        }

        // Returns 0 whether or not anything was charged.
        return 0;
    }
}
