/*
 * Builds a client-only container screen that draws a 150 by 150 panel, overlays a battery icon
 * picked by the Status procedures, writes strings read from the player's SignalModVariables
 * capability, and adds eleven buttons with blank labels. The constructor copies world, x, y, z and
 * entity from the container, and every later method works from those copies. Text and icons are
 * recomputed on each draw from the capability and the check procedures, so what is shown follows
 * changes to the player's data without the screen keeping any state of its own. Each button sends
 * its numeric id and x, y, z to the server and also runs
 * CommunicatorInterface2Gui.handleButtonAction locally with the same arguments.
 */
package com.brasatix.signal.gui;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;
import com.brasatix.signal.SignalMod;
import com.brasatix.signal.SignalModVariables;
import com.brasatix.signal.procedures.AnonymousNProcedure;
import com.brasatix.signal.procedures.AnonymousYProcedure;
import com.brasatix.signal.procedures.Channel0checkProcedure;
import com.brasatix.signal.procedures.Channel1checkProcedure;
import com.brasatix.signal.procedures.Channel2checkProcedure;
import com.brasatix.signal.procedures.CheckCDProcedure;
import com.brasatix.signal.procedures.Status1Procedure;
import com.brasatix.signal.procedures.Status2Procedure;
import com.brasatix.signal.procedures.Status3Procedure;
import com.brasatix.signal.procedures.Status4Procedure;
import com.brasatix.signal.procedures.Type0checkProcedure;
import com.brasatix.signal.procedures.Type1checkProcedure;
import com.brasatix.signal.procedures.Type2checkProcedure;
import com.brasatix.signal.procedures.Type3checkProcedure;
import com.brasatix.signal.procedures.Type4checkProcedure;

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
 * Annotated for the client distribution only, so this class must not be referenced from code that
 * also runs on a dedicated server.
 */
@OnlyIn(Dist.CLIENT)
public class CommunicatorInterface2GuiWindow extends ContainerScreen<CommunicatorInterface2Gui.GuiContainerMod> {
	/**
	 * Copied once from the container in the constructor; x, y and z are forwarded unchanged in
	 * every button message, and entity is the map argument for every procedure call and the source
	 * of every capability read.
	 */
	private World world;
	private int x, y, z;
	private PlayerEntity entity;
	/**
	 * Holds the same map object as CommunicatorInterface2Gui.guistate rather than a copy, so
	 * changes made through either name are visible through both.
	 */
	private static final HashMap guistate = CommunicatorInterface2Gui.guistate;

	public CommunicatorInterface2GuiWindow(CommunicatorInterface2Gui.GuiContainerMod container, PlayerInventory inventory, ITextComponent text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// These two fields are both set to 150, and func_230450_a_ uses them both as the drawn
		// size and to centre the main texture.
		this.field_146999_f = 150;
		this.field_147000_g = 150;
	}

	private static final ResourceLocation texture = new ResourceLocation("signal:textures/communicator_interface_2.png");

	/**
	 * Calls func_230446_a_ first, then the superclass version, then func_230459_a_, so whatever
	 * func_230459_a_ draws lands on top of what the superclass drew.
	 */
	@Override
	public void func_230430_a_(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {
		this.func_230446_a_(ms);
		super.func_230430_a_(ms, mouseX, mouseY, partialTicks);
		this.func_230459_a_(ms, mouseX, mouseY);
	}

	/**
	 * Sets the colour to white and enables default blending before binding any texture, and
	 * disables blending after the last draw so later rendering does not inherit it.
	 */
	@Override
	protected void func_230450_a_(MatrixStack ms, float partialTicks, int gx, int gy) {
		RenderSystem.color4f(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		Minecraft.func_71410_x().func_110434_K().func_110577_a(texture);
		// Centres the main texture: with field_230708_k_ at 400 and field_146999_f at 150, k is
		// (400 - 150) / 2 = 125, and integer division drops any odd remainder.
		int k = (this.field_230708_k_ - this.field_146999_f) / 2;
		int l = (this.field_230709_l_ - this.field_147000_g) / 2;
		this.func_238463_a_(ms, k, l, 0, 0, this.field_146999_f, this.field_147000_g, this.field_146999_f, this.field_147000_g);
		// The overlay and battery icons are placed from field_147003_i and field_147009_r rather
		// than from k and l, so the two anchors must agree for the layers to line up.
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("signal:textures/gui1overlay.png"));
		this.func_238463_a_(ms, this.field_147003_i + 0, this.field_147009_r + 0, 0, 0, 150, 150, 150, 150);
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("signal:textures/iconbattery.png"));
		this.func_238463_a_(ms, this.field_147003_i + 119, this.field_147009_r + 1, 0, 0, 16, 16, 16, 16);
		// Each of the four Status checks is tested on its own, and a passing check binds its
		// texture and draws it at the same 16 by 16 spot as the base battery icon, at offset 119,
		// 1.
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
		// Status1 is checked last, so if more than one Status check passes, its texture is drawn
		// after the others at that spot.
		if (Status1Procedure.executeProcedure(ImmutableMap.of("entity", entity))) {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("signal:textures/batterystatus1.png"));
			this.func_238463_a_(ms, this.field_147003_i + 119, this.field_147009_r + 1, 0, 0, 16, 16, 16, 16);
		}
		RenderSystem.disableBlend();
	}

	/**
	 * Any key other than 256 is passed on to the superclass unchanged; for 256 the method returns
	 * true after calling func_71053_j on the client player.
	 */
	@Override
	public boolean func_231046_a_(int key, int b, int c) {
		// 256 is the Escape key: close the screen
		if (key == 256) {
			this.field_230706_i_.field_71439_g.func_71053_j();
			return true;
		}
		return super.func_231046_a_(key, b, c);
	}

	/**
	 * Only delegates to the superclass; there is no per-tick logic on this screen.
	 */
	@Override
	public void func_231023_e_() {
		super.func_231023_e_();
	}

	/**
	 * Every value is fetched from the capability anew for each string, with orElse supplying a
	 * fresh PlayerVariables when the capability is absent, so a missing capability still draws the
	 * default field values instead of failing.
	 */
	@Override
	protected void func_230451_b_(MatrixStack ms, int mouseX, int mouseY) {
		// Text positions here are the raw numbers given, without adding field_147003_i or
		// field_147009_r as the button and overlay positions do.
		this.field_230712_o_.func_238421_b_(ms, "" + (entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).broadcastrange, 6, 4, -1);
		this.field_230712_o_.func_238421_b_(ms, "1km", 10, 25, -1);
		this.field_230712_o_.func_238421_b_(ms, "" + (entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).dim, 36, 25, -1);
		// A passing check draws the same text again at the same coordinates with a different
		// colour value, so the highlighted copy is drawn over the plain one drawn just before.
		if (Channel0checkProcedure.executeProcedure(ImmutableMap.of("entity", entity)))
			this.field_230712_o_.func_238421_b_(ms, "1km", 10, 25, -16711936);
		if (Channel1checkProcedure.executeProcedure(ImmutableMap.of("entity", entity)))
			this.field_230712_o_.func_238421_b_(ms, "" + (entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).dim, 36, 25, -16711936);
		// The colour value -12829636 is shared by broadcasttype, need, found and textanonymous
		// here, and by the cooldown text further down.
		this.field_230712_o_.func_238421_b_(ms, "" + (entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).broadcasttype, 5, 45, -12829636);
		this.field_230712_o_.func_238421_b_(ms, "" + (entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).distress, 9, 64, -1);
		// Type0 through Type4 each recolour only their own string: Type0 distress, Type1 and Type2
		// the resource and manpower entries in one row, Type3 threat, and Type4 the second
		// resource entry at 49, 130.
		if (Type0checkProcedure.executeProcedure(ImmutableMap.of("entity", entity)))
			this.field_230712_o_.func_238421_b_(ms, "" + (entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).distress, 9, 64, -65536);
		this.field_230712_o_.func_238421_b_(ms, "" + (entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).need, 5, 82, -12829636);
		this.field_230712_o_.func_238421_b_(ms, "" + (entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).resource, 9, 98, -1);
		if (Type1checkProcedure.executeProcedure(ImmutableMap.of("entity", entity)))
			this.field_230712_o_.func_238421_b_(ms, "" + (entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).resource, 9, 98, -16711681);
		this.field_230712_o_.func_238421_b_(ms, "" + (entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).manpower, 64, 98, -1);
		if (Type2checkProcedure.executeProcedure(ImmutableMap.of("entity", entity)))
			this.field_230712_o_.func_238421_b_(ms, "" + (entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).manpower, 64, 98, -16711681);
		this.field_230712_o_.func_238421_b_(ms, "" + (entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).found, 5, 115, -12829636);
		this.field_230712_o_.func_238421_b_(ms, "" + (entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).threat, 9, 130, -1);
		if (Type3checkProcedure.executeProcedure(ImmutableMap.of("entity", entity)))
			this.field_230712_o_.func_238421_b_(ms, "" + (entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).threat, 9, 130, -39424);
		this.field_230712_o_.func_238421_b_(ms, "" + (entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).resource, 49, 130, -1);
		if (Type4checkProcedure.executeProcedure(ImmutableMap.of("entity", entity)))
			this.field_230712_o_.func_238421_b_(ms, "" + (entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).resource, 49, 130, -256);
		this.field_230712_o_.func_238421_b_(ms, "" + (entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).send, 104, 130, -1);
		this.field_230712_o_.func_238421_b_(ms, "" + (entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).textanonymous, 54, 64, -12829636);
		// AnonymousY and AnonymousN are tested separately; if both pass, the y and n strings are
		// both drawn at 120, 64, and if neither passes nothing is drawn there.
		if (AnonymousYProcedure.executeProcedure(ImmutableMap.of("entity", entity)))
			this.field_230712_o_.func_238421_b_(ms, "" + (entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).y, 120, 64, -1);
		if (AnonymousNProcedure.executeProcedure(ImmutableMap.of("entity", entity)))
			this.field_230712_o_.func_238421_b_(ms, "" + (entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).n, 120, 64, -1);
		this.field_230712_o_.func_238421_b_(ms, "" + (entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).server, 77, 25, -1);
		if (Channel2checkProcedure.executeProcedure(ImmutableMap.of("entity", entity)))
			this.field_230712_o_.func_238421_b_(ms, "" + (entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).server, 77, 25, -16711936);
		this.field_230712_o_.func_238421_b_(ms, "" + (entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).back, 122, 156, -1);
		// While CheckCD passes, commcdtime is cast to int, which drops any fraction, so 12.9 shows
		// as 12.
		if (CheckCDProcedure.executeProcedure(ImmutableMap.of("entity", entity)))
			this.field_230712_o_.func_238421_b_(ms, "" + (int) (entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).commcdtime, 133, 130, -12829636);
		// CheckCD is called a second time for the same decision, and when it passes the send text
		// is redrawn at 104, 130 in the label colour over its earlier default-coloured copy.
		if (CheckCDProcedure.executeProcedure(ImmutableMap.of("entity", entity)))
			this.field_230712_o_.func_238421_b_(ms, "" + (entity.getCapability(SignalModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SignalModVariables.PlayerVariables())).send, 104, 130, -12829636);
	}

	/**
	 * Calls func_197967_a on field_195559_v with false, pairing with the call with true in
	 * func_231158_b_, so the setting does not stay on once the superclass func_231164_f_ has run.
	 */
	@Override
	public void func_231164_f_() {
		super.func_231164_f_();
		Minecraft.func_71410_x().field_195559_v.func_197967_a(false);
	}

	/**
	 * The superclass call comes first, and the buttons are positioned from field_147003_i and
	 * field_147009_r after it, the same offsets func_230450_a_ uses for the overlay.
	 */
	@Override
	public void func_231158_b_(Minecraft minecraft, int width, int height) {
		super.func_231158_b_(minecraft, width, height);
		minecraft.field_195559_v.func_197967_a(true);
		// Every button follows one pattern: it sends ButtonPressedMessage with its id and the
		// stored x, y, z, then calls handleButtonAction on this client with the same values, so
		// both sides receive the same id.
		this.func_230480_a_(new Button(this.field_147003_i + 6, this.field_147009_r + 20, 24, 20, new StringTextComponent(" "), e -> {
			SignalMod.PACKET_HANDLER.sendToServer(new CommunicatorInterface2Gui.ButtonPressedMessage(0, x, y, z));
			CommunicatorInterface2Gui.handleButtonAction(entity, 0, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 34, this.field_147009_r + 20, 36, 20, new StringTextComponent(" "), e -> {
			SignalMod.PACKET_HANDLER.sendToServer(new CommunicatorInterface2Gui.ButtonPressedMessage(1, x, y, z));
			CommunicatorInterface2Gui.handleButtonAction(entity, 1, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 6, this.field_147009_r + 59, 46, 20, new StringTextComponent(" "), e -> {
			SignalMod.PACKET_HANDLER.sendToServer(new CommunicatorInterface2Gui.ButtonPressedMessage(2, x, y, z));
			CommunicatorInterface2Gui.handleButtonAction(entity, 2, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 6, this.field_147009_r + 93, 51, 20, new StringTextComponent(" "), e -> {
			SignalMod.PACKET_HANDLER.sendToServer(new CommunicatorInterface2Gui.ButtonPressedMessage(3, x, y, z));
			CommunicatorInterface2Gui.handleButtonAction(entity, 3, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 61, this.field_147009_r + 93, 51, 20, new StringTextComponent(" "), e -> {
			SignalMod.PACKET_HANDLER.sendToServer(new CommunicatorInterface2Gui.ButtonPressedMessage(4, x, y, z));
			CommunicatorInterface2Gui.handleButtonAction(entity, 4, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 6, this.field_147009_r + 125, 38, 20, new StringTextComponent(" "), e -> {
			SignalMod.PACKET_HANDLER.sendToServer(new CommunicatorInterface2Gui.ButtonPressedMessage(5, x, y, z));
			CommunicatorInterface2Gui.handleButtonAction(entity, 5, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 47, this.field_147009_r + 125, 51, 20, new StringTextComponent(" "), e -> {
			SignalMod.PACKET_HANDLER.sendToServer(new CommunicatorInterface2Gui.ButtonPressedMessage(6, x, y, z));
			CommunicatorInterface2Gui.handleButtonAction(entity, 6, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 101, this.field_147009_r + 125, 30, 20, new StringTextComponent(" "), e -> {
			SignalMod.PACKET_HANDLER.sendToServer(new CommunicatorInterface2Gui.ButtonPressedMessage(7, x, y, z));
			CommunicatorInterface2Gui.handleButtonAction(entity, 7, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 117, this.field_147009_r + 59, 25, 20, new StringTextComponent(" "), e -> {
			SignalMod.PACKET_HANDLER.sendToServer(new CommunicatorInterface2Gui.ButtonPressedMessage(8, x, y, z));
			CommunicatorInterface2Gui.handleButtonAction(entity, 8, x, y, z);
		}));
		this.func_230480_a_(new Button(this.field_147003_i + 73, this.field_147009_r + 20, 40, 20, new StringTextComponent(" "), e -> {
			SignalMod.PACKET_HANDLER.sendToServer(new CommunicatorInterface2Gui.ButtonPressedMessage(9, x, y, z));
			CommunicatorInterface2Gui.handleButtonAction(entity, 9, x, y, z);
		}));
		// Button 10 sits at offset 119, 151, the same area where the back text is drawn at 122,
		// 156.
		this.func_230480_a_(new Button(this.field_147003_i + 119, this.field_147009_r + 151, 30, 20, new StringTextComponent(" "), e -> {
			SignalMod.PACKET_HANDLER.sendToServer(new CommunicatorInterface2Gui.ButtonPressedMessage(10, x, y, z));
			CommunicatorInterface2Gui.handleButtonAction(entity, 10, x, y, z);
		}));
	}
}
