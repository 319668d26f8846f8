/*
 * Stand-in for Minecraft 1.16.5, which no registry serves: a stack of an item with its tag. An empty stack's item
 * is air.
 */
package net.minecraft.item;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemStack {
	/**
	 * Air here is a private item, not the game's registered air item.
	 */
	private static final Item AIR = new Item(new Item.Properties());
	public static final ItemStack field_190927_a = new ItemStack(null, 0);
	private final Item item;
	private final int count;
	private CompoundNBT tag;

	public ItemStack(Item item, int count) {
		this.item = item;
		this.count = count;
	}

	public Item func_77973_b() {
		return func_190926_b() ? AIR : item;
	}

	public boolean func_190926_b() {
		return item == null || item == AIR || count <= 0;
	}

	public CompoundNBT func_196082_o() {
		if (tag == null)
			tag = new CompoundNBT();
		return tag;
	}

	public ItemStack func_77946_l() {
		ItemStack copy = new ItemStack(item, count);
		copy.tag = tag == null ? null : tag.copy();
		return copy;
	}

	public CompoundNBT save() {
		CompoundNBT nbt = new CompoundNBT();
		nbt.func_74778_a("id", item.getRegistryName().toString());
		// Count is stored as an int here, where the game saves it as a byte.
		nbt.func_74768_a("Count", count);
		if (tag != null)
			nbt.put("tag", tag.copy());
		return nbt;
	}

	public static ItemStack read(CompoundNBT nbt) {
		ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(nbt.func_74779_i("id"))), nbt.func_74762_e("Count"));
		stack.tag = nbt.func_74764_b("tag") ? nbt.getCompound("tag").copy() : null;
		return stack;
	}
}
