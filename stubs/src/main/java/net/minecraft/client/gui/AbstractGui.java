/*
 * Stand-in for Minecraft 1.16.5, which no registry serves: draws parts of the bound texture; the stand-in prints
 * each drawing.
 */
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Game;

public abstract class AbstractGui {
	public static void func_238463_a_(MatrixStack matrixStack, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		Game.print("[draw] " + Minecraft.func_71410_x().func_110434_K().getBound() + " at " + x + "," + y + " size " + width + "x" + height);
	}
}
