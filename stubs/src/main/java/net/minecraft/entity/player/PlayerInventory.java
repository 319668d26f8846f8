/* Stand-in for Minecraft 1.16.5, which no registry serves: a player's inventory, here the two hands. */
package net.minecraft.entity.player;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;

public class PlayerInventory {
	public static final int MAIN_HAND = 0, OFF_HAND = 1, SIZE = 2;
	public final PlayerEntity field_70458_d;
	private final ItemStack[] slots = {ItemStack.field_190927_a, ItemStack.field_190927_a};

	public PlayerInventory(PlayerEntity player) {
		this.field_70458_d = player;
	}

	public ItemStack get(int slot) {
		return slots[slot];
	}

	public void set(int slot, ItemStack stack) {
		slots[slot] = stack;
	}

	/** Runs each held item's inventory tick, as the game does every tick. */
	public void tick() {
		for (int slot = 0; slot < SIZE; slot++)
			if (!slots[slot].func_190926_b())
				slots[slot].func_77973_b().func_77663_a(slots[slot], field_70458_d.field_70170_p, field_70458_d, slot, slot == MAIN_HAND);
	}

	public CompoundNBT save() {
		CompoundNBT nbt = new CompoundNBT();
		for (int slot = 0; slot < SIZE; slot++)
			if (!slots[slot].func_190926_b())
				nbt.put("" + slot, slots[slot].save());
		return nbt;
	}

	public void load(CompoundNBT nbt) {
		for (int slot = 0; slot < SIZE; slot++)
			slots[slot] = nbt.func_74764_b("" + slot) ? ItemStack.read(nbt.getCompound("" + slot)) : ItemStack.field_190927_a;
	}
}
