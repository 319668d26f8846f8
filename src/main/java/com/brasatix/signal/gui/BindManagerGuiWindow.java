/*
 * Client-side container screen for binding a device, sized 150 by 150. On each draw it layers a
 * background texture, an overlay and a battery icon, picking the battery's status image from four
 * status procedures. It then writes text read from the player's capability variables.
 * IsDeviceBoundProcedure decides whether the coordinate lines appear and which of two color values
 * the bind, unbind and connect labels end up with; it is re-run for every such line on every draw.
 * Each of four blank-text buttons sends a ButtonPressedMessage with its id and the container's x,
 * y, z to the server, and also runs BindManagerGui.handleButtonAction locally with the same
 * arguments.
 */
package com.brasatix.signal.gui;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;
import com.brasatix.signal.SignalMod;
import com.brasatix.signal.SignalModVariables;
import com.brasatix.signal.procedures.IsDeviceBoundProcedure;
import com.brasatix.signal.procedures.Status1Procedure;
import com.brasatix.signal.procedures.Status2Procedure;
import com.brasatix.signal.procedures.Status3Procedure;
import com.brasatix.signal.procedures.Status4Procedure;

import java.util.HashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Copies the container's world, position and player once, at construction; the copied x, y, z are
 * what every button message reports.
 */
@OnlyIn(Dist.CLIENT)
public class BindManagerGuiWindow extends ContainerScreen<BindManagerGui.GuiContainerMod> {
	private World world;
	private int x, y, z;
	private PlayerEntity entity;
	/**
	 * Points at the same map object as BindManagerGui.guistate, so entries put there by either
	 * class are seen by both.
	 */
	private static final HashMap guistate = BindManagerGui.guistate;

	public BindManagerGuiWindow(BindManagerGui.GuiContainerMod container, PlayerInventory inventory, ITextComponent text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// Both values become 150, the size used for the background draw and for the k and l
		// offsets computed from them.
		this.field_146999_f = 150;
		this.field_147000_g = 150;
	}

	private static final ResourceLocation texture = new ResourceLocation("signal:textures/bind_manager.png");

	@Override
	public void func_230430_a_(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {
		// Runs func_230446_a_ before the inherited call and func_230459_a_ after it, with the
		// mouse position, so the latter always comes last.
		this.func_230446_a_(ms);
		super.func_230430_a_(ms, mouseX, mouseY, partialTicks);
		this.func_230459_a_(ms, mouseX, mouseY);
	}

	@Override
	protected void func_230450_a_(MatrixStack ms, float partialTicks, int gx, int gy) {
		// Resets the color to opaque white and turns on blending for every texture drawn below;
		// blending is turned off again at the end so later drawing does not inherit it.
		RenderSystem.color4f(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		Minecraft.func_71410_x().func_110434_K().func_110577_a(texture);
		// k and l are half the leftover space, for example (400 - 150) / 2 = 125 when
		// field_230708_k_ is 400; odd differences round toward zero.
		int k = (this.field_230708_k_ - this.field_146999_f) / 2;
		int l = (this.field_230709_l_ - this.field_147000_g) / 2;
		this.func_238463_a_(ms, k, l, 0, 0, this.field_146999_f, this.field_147000_g, this.field_146999_f, this.field_147000_g);
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("signal:textures/gui1overlay.png"));
		// The overlay is placed from field_147003_i and field_147009_r, not from k and l, so it
		// only lines up with the background while those pairs agree.
		this.func_238463_a_(ms, this.field_147003_i + 0, this.field_147009_r + 0, 0, 0, 150, 150, 150, 150);
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("signal:textures/iconbattery.png"));
		// The bare battery icon is drawn first; any status image below is drawn over it at the
		// same 16 by 16 spot.
		this.func_238463_a_(ms, this.field_147003_i + 119, this.field_147009_r + 1, 0, 0, 16, 16, 16, 16);
		// The four checks are independent, not else-if: if several pass, all are drawn and
		// Status1, drawn last, lands on top; if none pass, only the bare icon shows.
		if (Status4Procedure.executeProcedure(ImmutableMap.of("entity", entity))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("signal:textures/batterystatus4.png"));
			this.func_238463_a_(ms, this.field_147003_i + 119, this.field_147009_r + 1, 0, 0, 16, 16, 16, 16);
		}
		if (Status3Procedure.executeProcedure(ImmutableMap.of("entity", entity))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("signal:textures/batterystatus3.png"));
			this.func_238463_a_(ms, this.field_147003_i + 119, this.field_147009_r + 1, 0, 0, 16, 16, 16, 16);
		}
		if (Status2Procedure.executeProcedure(ImmutableMap.of("entity", entity))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("signal:textures/batterystatus2.png"));
			this.func_238463_a_(ms, this.field_147003_i + 119, this.field_147009_r + 1, 0, 0, 16, 16, 16, 16);
		}
		if (Status1Procedure.executeProcedure(ImmutableMap.of("entity", entity))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("signal:textures/batterystatus1.png"));
			this.func_238463_a_(ms, this.field_147003_i + 119, this.field_147009_r + 1, 0, 0, 16, 16, 16, 16);
		}
		RenderSystem.disableBlend();
	}

	@Override
	public boolean func_231046_a_(int key, int b, int c) {
		// 256 is the Escape key
		if (key == 256) {
			this.field_230706_i_.field_71439_g.func_71053_j();
			return true;
		}
		return super.func_231046_a_(key, b, c);
	}

	@Override
	public void func_231023_e_() {
		super.func_231023_e_();
	}

	@Override
	protected void func_230451_b_(MatrixStack ms, int mouseX, int mouseY) {
		// Every value is read afresh from the capability on each draw; when the capability is
		// absent, orElse supplies a new default PlayerVariables. String concatenation prints a
		// null field as "null".
		this.field_230712_o_.func_238421_b_(ms, "" + (entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).devicebinding + "", 6, 4, -1);
		this.field_230712_o_.func_238421_b_(ms, "" + (entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).devicestatus + "", 6, 24, -12829636);
		// The X, Y and Z labels and their values at x 24 appear only while bound, on rows 37, 50
		// and 63, each 13 apart.
		if (IsDeviceBoundProcedure.executeProcedure(ImmutableMap.of("entity", entity)))
			this.field_230712_o_.func_238421_b_(ms, "X =", 6, 37, -12829636);
		if (IsDeviceBoundProcedure.executeProcedure(ImmutableMap.of("entity", entity)))
			this.field_230712_o_.func_238421_b_(ms, "Y =", 6, 50, -12829636);
		if (IsDeviceBoundProcedure.executeProcedure(ImmutableMap.of("entity", entity)))
			this.field_230712_o_.func_238421_b_(ms, "Z =", 6, 63, -12829636);
		if (IsDeviceBoundProcedure.executeProcedure(ImmutableMap.of("entity", entity)))
			this.field_230712_o_.func_238421_b_(ms, "" + (entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).bindx + "", 24, 37, -12829636);
		if (IsDeviceBoundProcedure.executeProcedure(ImmutableMap.of("entity", entity)))
			this.field_230712_o_.func_238421_b_(ms, "" + (entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).bindy + "", 24, 50, -12829636);
		if (IsDeviceBoundProcedure.executeProcedure(ImmutableMap.of("entity", entity)))
			this.field_230712_o_.func_238421_b_(ms, "" + (entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).bindz + "", 24, 63, -12829636);
		// The bind label is always drawn with -1; when bound, it is drawn again at the same spot
		// with -12829636, and that second draw lands on top.
		this.field_230712_o_.func_238421_b_(ms, "" + (entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).bind + "", 8, 83, -1);
		if (IsDeviceBoundProcedure.executeProcedure(ImmutableMap.of("entity", entity)))
			this.field_230712_o_.func_238421_b_(ms, "" + (entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).bind + "", 8, 83, -12829636);
		// Unbind, like connect below, works the other way from bind: -12829636 always, then
		// redrawn with -1 over it when bound.
		this.field_230712_o_.func_238421_b_(ms, "" + (entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).unbind + "", 49, 83, -12829636);
		if (IsDeviceBoundProcedure.executeProcedure(ImmutableMap.of("entity", entity)))
			this.field_230712_o_.func_238421_b_(ms, "" + (entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).unbind + "", 49, 83, -1);
		this.field_230712_o_.func_238421_b_(ms, "" + (entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).connect + "", 93, 83, -12829636);
		if (IsDeviceBoundProcedure.executeProcedure(ImmutableMap.of("entity", entity)))
			this.field_230712_o_.func_238421_b_(ms, "" + (entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).connect + "", 93, 83, -1);
		// Drawn at (122, 156), inside the rectangle of the last button created below (119 to 149
		// by 151 to 171).
		this.field_230712_o_.func_238421_b_(ms, "" + (entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).back + "", 122, 156, -1);
	}

	@Override
	public void func_231164_f_() {
		// The false set here pairs with the true set in func_231158_b_; both calls must stay so
		// the flag does not remain on after this screen.
		super.func_231164_f_();
		Minecraft.func_71410_x().field_195559_v.func_197967_a(false);
	}

	@Override
	public void func_231158_b_(Minecraft minecraft, int width, int height) {
		super.func_231158_b_(minecraft, width, height);
		minecraft.field_195559_v.func_197967_a(true);
		// Button 0 spans 5 to 40 by 78 to 98 from field_147003_i and field_147009_r; its blank
		// text leaves the bind label drawn at (8, 83) to show through. Buttons 1 and 2 likewise
		// frame the unbind and connect labels.
		this.func_230480_a_(new Button(this.field_147003_i + 5, this.field_147009_r + 78, 35, 20, new StringTextComponent(" "), e -> {
			// The server is told first, then the same id and position are handled on this side, so
			// both sides act on one press.
			SignalMod.PACKET_HANDLER.sendToServer(new BindManagerGui.ButtonPressedMessage(0, x, y, z));
			BindManagerGui.handleButtonAction(entity, 0, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 45, this.field_147009_r + 78, 40, 20, new StringTextComponent(" "), e -> {
			SignalMod.PACKET_HANDLER.sendToServer(new BindManagerGui.ButtonPressedMessage(1, x, y, z));
			BindManagerGui.handleButtonAction(entity, 1, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 89, this.field_147009_r + 78, 48, 20, new StringTextComponent(" "), e -> {
			SignalMod.PACKET_HANDLER.sendToServer(new BindManagerGui.ButtonPressedMessage(2, x, y, z));
			BindManagerGui.handleButtonAction(entity, 2, x, y, z);
		}));
		// Button 3 sits at 151 to 171, partly past the 150 height set in the constructor.
		this.func_230480_a_(new Button(this.field_147003_i + 119, this.field_147009_r + 151, 30, 20, new StringTextComponent(" "), e -> {
			SignalMod.PACKET_HANDLER.sendToServer(new BindManagerGui.ButtonPressedMessage(3, x, y, z));
			BindManagerGui.handleButtonAction(entity, 3, x, y, z);
		}));
	}
}
