/* Stand-in for Forge 36, which no registry serves: a player that stands for a machine, not a person. */
package net.minecraftforge.common.util;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.world.World;

public class FakePlayer extends ServerPlayerEntity {
	public FakePlayer(World world, String name) {
		super(world, name);
	}
}
