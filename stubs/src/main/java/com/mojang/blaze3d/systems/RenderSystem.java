/*
 * Stand-in for Minecraft 1.16.5, which no registry serves: render state calls. The stand-in draws no pixels, so
 * they change nothing.
 */
package com.mojang.blaze3d.systems;

public class RenderSystem {
	public static void color4f(float red, float green, float blue, float alpha) {
	}

	public static void enableBlend() {
	}

	public static void defaultBlendFunc() {
	}

	public static void disableBlend() {
	}
}
