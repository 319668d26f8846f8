/*
 * Stand-in for Minecraft 1.16.5, which no registry serves: the render transform stack. The stand-in draws no
 * pixels, so it holds nothing.
 */
package com.mojang.blaze3d.matrix;

public class MatrixStack {
}
