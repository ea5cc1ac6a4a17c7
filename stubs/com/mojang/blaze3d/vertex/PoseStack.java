package com.mojang.blaze3d.vertex;

/**
 * Stand-in for Minecraft's PoseStack. The stand-in GuiGraphics applies no transforms, so there
 * is nothing to save or restore.
 */
public class PoseStack {
    public void pushPose() {
    }

    public void popPose() {
    }
}
