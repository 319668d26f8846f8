/*
 * Stand-in for Minecraft 1.16.5, which no registry serves: draws text; the stand-in prints each string with its
 * position and colour.
 */
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.main.Game;

public class FontRenderer {
	public int func_238421_b_(MatrixStack matrixStack, String text, float x, float y, int color) {
		Game.print(String.format("[text] \"%s\" at %d,%d colour #%08X", text, (int) x, (int) y, color));
		return (int) x + 6 * text.length();
	}
}
