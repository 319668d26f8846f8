/*
 * Client-side container screen for a communicator, sized 150 by 150. Each draw layers a
 * background, an overlay, any battery status images picked by four status procedures and the
 * battery icon on top. It then writes text from the player's capability variables: name, owner,
 * ops, an on or off switch label, the current location and two action labels. Three blank-text
 * buttons each send a ButtonPressedMessage with their id and the container's x, y, z to the server
 * and also run CommunicatorInterface1Gui.handleButtonAction locally.
 */
package com.brasatix.signal.gui;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;
import com.brasatix.signal.SignalMod;
import com.brasatix.signal.SignalModVariables;
import com.brasatix.signal.procedures.Status1Procedure;
import com.brasatix.signal.procedures.Status2Procedure;
import com.brasatix.signal.procedures.Status3Procedure;
import com.brasatix.signal.procedures.Status4Procedure;
import com.brasatix.signal.procedures.StatusoffcheckProcedure;
import com.brasatix.signal.procedures.StatusoncheckProcedure;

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
 * Holds copies of the container's world, position and player taken once at construction; x, y, z
 * go into every button message.
 */
@OnlyIn(Dist.CLIENT)
public class CommunicatorInterface1GuiWindow extends ContainerScreen<CommunicatorInterface1Gui.GuiContainerMod> {
	private World world;
	private int x, y, z;
	private PlayerEntity entity;
	/**
	 * Shares one map object with CommunicatorInterface1Gui.guistate.
	 */
	private static final HashMap guistate = CommunicatorInterface1Gui.guistate;

	public CommunicatorInterface1GuiWindow(CommunicatorInterface1Gui.GuiContainerMod container, PlayerInventory inventory, ITextComponent text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// Both become 150, which the background draw and its k and l offsets depend on.
		this.field_146999_f = 150;
		this.field_147000_g = 150;
	}

	private static final ResourceLocation texture = new ResourceLocation("signal:textures/communicator_interface_1.png");

	@Override
	public void func_230430_a_(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {
		// func_230446_a_ runs before the inherited call, func_230459_a_ after it.
		this.func_230446_a_(ms);
		super.func_230430_a_(ms, mouseX, mouseY, partialTicks);
		this.func_230459_a_(ms, mouseX, mouseY);
	}

	@Override
	protected void func_230450_a_(MatrixStack ms, float partialTicks, int gx, int gy) {
		// Opaque white color and blending apply to every draw below until blending is switched off
		// at the end.
		RenderSystem.color4f(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		Minecraft.func_71410_x().func_110434_K().func_110577_a(texture);
		// For a field_230708_k_ of 400, k = (400 - 150) / 2 = 125; l follows the same rule with
		// the other pair.
		int k = (this.field_230708_k_ - this.field_146999_f) / 2;
		int l = (this.field_230709_l_ - this.field_147000_g) / 2;
		this.func_238463_a_(ms, k, l, 0, 0, this.field_146999_f, this.field_147000_g, this.field_146999_f, this.field_147000_g);
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("signal:textures/gui1overlay.png"));
		this.func_238463_a_(ms, this.field_147003_i + 0, this.field_147009_r + 0, 0, 0, 150, 150, 150, 150);
		// Status images are checked independently; if several pass, all are drawn at (119, 1),
		// with Status1 drawn last.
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
		// The battery icon is drawn after the status images here, so it lands on top of whichever
		// was drawn.
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("signal:textures/iconbattery.png"));
		this.func_238463_a_(ms, this.field_147003_i + 119, this.field_147009_r + 1, 0, 0, 16, 16, 16, 16);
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
		// Values are read fresh from the capability each draw, falling back to a new default
		// PlayerVariables when it is absent; a null field prints as "null".
		this.field_230712_o_.func_238421_b_(ms, ""
				+ (entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).communicator + "", 6, 4, -1);
		this.field_230712_o_.func_238421_b_(ms, "" + (entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).owner + "", 6, 21, -12829636);
		this.field_230712_o_.func_238421_b_(ms, "" + (entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).ops + "", 6, 35, -12829636);
		// Switchon and switchoff share (9, 54). If both checks pass, both texts overlap; if
		// neither passes, nothing is drawn there.
		if (StatusoncheckProcedure.executeProcedure(ImmutableMap.of("entity", entity)))
			this.field_230712_o_.func_238421_b_(ms, ""
					+ (entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).switchon + "", 9, 54, -1);
		if (StatusoffcheckProcedure.executeProcedure(ImmutableMap.of("entity", entity)))
			this.field_230712_o_.func_238421_b_(ms, ""
					+ (entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).switchoff + "", 9, 54, -1);
		this.field_230712_o_.func_238421_b_(ms, "" + (entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).currentloc + "", 6, 72, -12829636);
		// Unlike the bind screen, the X, Y and Z labels and values are drawn unconditionally.
		this.field_230712_o_.func_238421_b_(ms, "X =", 6, 84, -12829636);
		this.field_230712_o_.func_238421_b_(ms, "Y =", 6, 97, -12829636);
		this.field_230712_o_.func_238421_b_(ms, "Z =", 6, 110, -12829636);
		// If locx holds a fraction, the (int) cast truncates toward zero, so -12.8 shows as -12,
		// not -13.
		this.field_230712_o_.func_238421_b_(ms, ""
				+ (int) (entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).locx + "", 24, 84, -12829636);
		this.field_230712_o_.func_238421_b_(ms, ""
				+ (int) (entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).locy + "", 24, 97, -12829636);
		this.field_230712_o_.func_238421_b_(ms, ""
				+ (int) (entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).locz + "", 24, 110, -12829636);
		// Sendasignal and RControl at row 127 sit inside buttons 1 and 2, which span 122 to 142.
		this.field_230712_o_.func_238421_b_(ms, ""
				+ (entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).sendasignal + "", 12, 127, -1);
		this.field_230712_o_.func_238421_b_(ms, ""
				+ (entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).RControl + "", 58, 127, -1);
	}

	@Override
	public void func_231164_f_() {
		super.func_231164_f_();
		// Undoes the true set in func_231158_b_; the two calls must stay paired.
		Minecraft.func_71410_x().field_195559_v.func_197967_a(false);
	}

	@Override
	public void func_231158_b_(Minecraft minecraft, int width, int height) {
		super.func_231158_b_(minecraft, width, height);
		minecraft.field_195559_v.func_197967_a(true);
		// Button 0 (7 to 61 by 49 to 69) frames the switch label at (9, 54).
		this.func_230480_a_(new Button(this.field_147003_i + 7, this.field_147009_r + 49, 54, 20, new StringTextComponent(" "), e -> {
			// The server is notified before the local handler runs the same id and position.
			SignalMod.PACKET_HANDLER.sendToServer(new CommunicatorInterface1Gui.ButtonPressedMessage(0, x, y, z));
			CommunicatorInterface1Gui.handleButtonAction(entity, 0, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 9, this.field_147009_r + 122, 41, 20, new StringTextComponent(" "), e -> {
			SignalMod.PACKET_HANDLER.sendToServer(new CommunicatorInterface1Gui.ButtonPressedMessage(1, x, y, z));
			CommunicatorInterface1Gui.handleButtonAction(entity, 1, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 54, this.field_147009_r + 122, 50, 20, new StringTextComponent(" "), e -> {
			SignalMod.PACKET_HANDLER.sendToServer(new CommunicatorInterface1Gui.ButtonPressedMessage(2, x, y, z));
			CommunicatorInterface1Gui.handleButtonAction(entity, 2, x, y, z);
		}));
	}
}
