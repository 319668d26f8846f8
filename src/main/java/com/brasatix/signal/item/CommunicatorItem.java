/*
 * Defines the communicator item, element sortid 51. Its item is created when the item registry
 * event calls the supplier added in initElements. Right-clicking on the server opens Communicator
 * Interface 1 at the position func_233580_cy_ gives and runs the owner check. It then writes a
 * location label and three coordinate values into the capability and runs the localization
 * procedure. Clicking a block hands the position and world to a procedure, and each inventory tick
 * counts the stack's callcooldown down and runs the battery check.
 */
package com.brasatix.signal.item;

import com.brasatix.signal.SignalModElements;
import com.brasatix.signal.SignalModVariables;
import com.brasatix.signal.gui.CommunicatorInterface1Gui;
import com.brasatix.signal.itemgroup.SignalItemGroup;
import com.brasatix.signal.procedures.BatterystatuscheckProcedure;
import com.brasatix.signal.procedures.CommunicatorInterface1GetLocalizationProcedure;
import com.brasatix.signal.procedures.CommunicatorOwnerCheckProcedure;
import com.brasatix.signal.procedures.CommunicatorWhenClickOnBlockProcedure;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemUseContext;
import net.minecraft.util.ActionResult;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;

@SignalModElements.ModElement.Tag
public class CommunicatorItem extends SignalModElements.ModElement {
	/** Set when the item is made, at the item registry event. */
	public static Item item = null;

	public CommunicatorItem(SignalModElements instance) {
		super(instance, 51);
	}

	@Override
	public void initElements() {
		// Only a supplier is stored; the item and the static field are set when
		// SignalMod.registerItems calls it.
		elements.items.add(() -> item = new ItemCustom());
	}

	public static class ItemCustom extends Item {
		public ItemCustom() {
			super(new Item.Properties().func_200916_a(SignalItemGroup.tab).func_200917_a(1));
			setRegistryName(new ResourceLocation("signal", "communicator"));
		}

		@Override
		public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity entity, Hand hand) {
			ItemStack itemstack = entity.func_184586_b(hand);
			// On the client nothing happens beyond returning the stack.
			if (entity instanceof ServerPlayerEntity) {
				// The screen opens before the values below are written; each write syncs the
				// capability on its own.
				CommunicatorInterface1Gui.open(entity, entity.func_233580_cy_());
				{
					Map<String, Object> $_dependencies = new HashMap<>();
					$_dependencies.put("entity", entity);
					$_dependencies.put("itemstack", itemstack);
					CommunicatorOwnerCheckProcedure.executeProcedure($_dependencies);
				}
				{
					// The label stored is the getString result for gui.currentloc.
					String _setval = new TranslationTextComponent("gui.currentloc").getString();
					entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.currentloc = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				{
					// These three values become locx, locy and locz, which SendServerProcedure
					// prints rounded after X:, Y: and Z:.
					double _setval = entity.func_226277_ct_();
					entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.locx = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				{
					double _setval = entity.func_226278_cu_();
					entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.locy = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				{
					double _setval = entity.func_226281_cx_();
					entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.locz = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				{
					Map<String, Object> $_dependencies = new HashMap<>();
					$_dependencies.put("entity", entity);
					// Runs last, after the location fields are set.
					CommunicatorInterface1GetLocalizationProcedure.executeProcedure($_dependencies);
				}
			}
			return ActionResult.func_226248_a_(itemstack);
		}

		/** Runs before the clicked block is used; SUCCESS keeps the click from going on to the block and the right-click. */
		@Override
		public ActionResultType onItemUseFirst(ItemStack itemstack, ItemUseContext context) {
			BlockPos pos = context.func_195995_a();
			Map<String, Object> $_dependencies = new HashMap<>();
			$_dependencies.put("entity", context.func_195999_j());
			$_dependencies.put("itemstack", itemstack);
			$_dependencies.put("x", pos.func_177958_n());
			$_dependencies.put("y", pos.func_177956_o());
			$_dependencies.put("z", pos.func_177952_p());
			$_dependencies.put("world", context.func_195991_k());
			// Block coordinates go in as ints, under x, y and z.
			CommunicatorWhenClickOnBlockProcedure.executeProcedure($_dependencies);
			return ActionResultType.SUCCESS;
		}

		/** Counts the send cooldown down by one a tick, shown in seconds as commcdtime, and updates the battery status. */
		@Override
		public void func_77663_a(ItemStack itemstack, World world, Entity entity, int slot, boolean selected) {
			// Runs only when func_201670_d is false for the world.
			if (!world.func_201670_d()) {
				// At 0 or below the cooldown is left alone and commcdtime is not rewritten.
				if (itemstack.func_196082_o().func_74769_h("callcooldown") > 0) {
					itemstack.func_196082_o().func_74780_a("callcooldown", itemstack.func_196082_o().func_74769_h("callcooldown") - 1);
					// Ticks to seconds: after SendServerProcedure sets 600, the next tick stores
					// 599 and commcdtime 29.95; it reaches 0 after 600 ticks.
					double _setval = itemstack.func_196082_o().func_74769_h("callcooldown") / 20;
					entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.commcdtime = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				// The battery check runs on every call, cooldown or not, for whatever entity
				// carries the stack.
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("entity", entity);
				BatterystatuscheckProcedure.executeProcedure($_dependencies);
			}
		}
	}
}
