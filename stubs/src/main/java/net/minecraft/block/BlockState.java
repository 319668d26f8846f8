/* Stand-in for Minecraft 1.16.5, which no registry serves: a placed block's state. */
package net.minecraft.block;

public class BlockState {
	private final Block block;

	public BlockState(Block block) {
		this.block = block;
	}

	public Block func_177230_c() {
		return block;
	}
}
