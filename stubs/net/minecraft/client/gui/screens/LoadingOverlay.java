package net.minecraft.client.gui.screens;

/**
 * Stand-in for Minecraft's loading overlay, the mixin's target; the build needs only the class.
 */
public class LoadingOverlay {
}
