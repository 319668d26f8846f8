/* Stand-in for Minecraft 1.16.5, which no registry serves: a player, with an inventory and an open container. */
package net.minecraft.entity.player;

import net.minecraft.client.main.Game;
import net.minecraft.entity.LivingEntity;
import net.minecraft.inventory.container.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.Hand;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;

public abstract class PlayerEntity extends LivingEntity {
	public final PlayerInventory field_71071_by = new PlayerInventory(this);
	/** The container of the open screen, or null. */
	public Container field_71070_bA;
	private final String name;

	public PlayerEntity(World world, String name) {
		super(world);
		this.name = name;
	}

	@Override
	public ITextComponent func_145748_c_() {
		return new StringTextComponent(name);
	}

	@Override
	public ItemStack func_184586_b(Hand hand) {
		return field_71071_by.get(hand == Hand.MAIN_HAND ? PlayerInventory.MAIN_HAND : PlayerInventory.OFF_HAND);
	}

	@Override
	public void func_184611_a(Hand hand, ItemStack stack) {
		field_71071_by.set(hand == Hand.MAIN_HAND ? PlayerInventory.MAIN_HAND : PlayerInventory.OFF_HAND, stack);
	}

	/** Closes the open screen. */
	public void func_71053_j() {
		closeContainer();
	}

	/** Closes the open container on this side only. */
	public void closeContainer() {
		field_71070_bA = null;
	}

	/** Prints the message for this player. */
	public void func_146105_b(ITextComponent message, boolean actionBar) {
		Game.print((actionBar ? "[action bar " : "[chat ") + name + "] " + message.getString());
	}

	@Override
	public CompoundNBT save() {
		CompoundNBT nbt = super.save();
		nbt.put("Inventory", field_71071_by.save());
		return nbt;
	}

	@Override
	public void load(CompoundNBT nbt) {
		super.load(nbt);
		field_71071_by.load(nbt.getCompound("Inventory"));
	}
}
