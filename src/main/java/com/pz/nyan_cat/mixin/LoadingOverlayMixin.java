package com.pz.nyan_cat.mixin;

import java.awt.Color;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.LoadingOverlay;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LoadingOverlay.class)
public class LoadingOverlayMixin {
    @Unique
    private static final ResourceLocation[] NYAN_CAT = new ResourceLocation[12];
    
    static {
        for (int i = 0; i < 12; i++) {
            // Frames are numbered from 1 on disk, so index 0 loads nyan_cat1.png and index 11
            // loads nyan_cat12.png.
            NYAN_CAT[i] = ResourceLocation.fromNamespaceAndPath("nyan_cat", 
                String.format("textures/gui/nyan_cat%d.png", i + 1));
        }
    }
    
    @Unique
    private static final int[] RAINBOW_COLORS = {
        0xFFFF0000, // Red
        0xFFFF9900, // Orange
        0xFFFFFF00, // Yellow
        0xFF33FF00, // Green
        0xFF0099FF, // Blue
        0xFF6633FF  // Purple
    };
    
    @Unique
    private long lastFrameTime = System.currentTimeMillis();
    @Unique
    private int currentFrame = 0;
    
    @Shadow private float currentProgress;
    
    /**
     * Runs before the vanilla bar is drawn and always cancels at the end, so this replaces the
     * vanilla bar entirely.
     */
    @Inject(method = "drawProgressBar", at = @At("HEAD"), cancellable = true)
    private void onDrawProgressBar(GuiGraphics guiGraphics, int minX, int minY, int maxX, int maxY, float opacity, CallbackInfo ci) {
        float progress = this.currentProgress;
        int barWidth = maxX - minX;
        int barHeight = maxY - minY;
        int alpha = (int)(opacity * 255.0F);
        
        long currentTime = System.currentTimeMillis();
        // Frames advance at most once per call, roughly every 80 ms, so the 12-frame cycle takes
        // about one second however fast frames render.
        if (currentTime - lastFrameTime > 80) {
            currentFrame = (currentFrame + 1) % 12;
            lastFrameTime = currentTime;
        }

        // Draw background (semi-transparent black)
        int backgroundColor = (0x40 << 24); // 25% opacity black
        guiGraphics.fill(minX, minY, maxX, maxY, backgroundColor);
        
        // Draw rainbow progress bar
        int progressWidth = (int)(barWidth * progress);
        if (progressWidth > 0) {
            // Draw rainbow segments
            int rainbowStripeHeight = (barHeight - 4) / RAINBOW_COLORS.length;
            for (int i = 0; i < RAINBOW_COLORS.length; i++) {
                int stripeY = minY + 2 + (i * rainbowStripeHeight);
                int color = (RAINBOW_COLORS[i] & 0xFFFFFF) | (alpha << 24);
                guiGraphics.fill(minX, stripeY, minX + progressWidth, stripeY + rainbowStripeHeight, color);
            }
        }
        
        // Draw animated rainbow border
        float time = ((System.currentTimeMillis() % 2000) / 2000.0f);
        int borderColor = nyanCatv$getRainbowColor(time, opacity);
        
        // Draw border with 1px width
        guiGraphics.fill(minX, minY, maxX, minY + 1, borderColor); // Top
        guiGraphics.fill(minX, maxY - 1, maxX, maxY, borderColor);  // Bottom
        guiGraphics.fill(minX, minY, minX + 1, maxY, borderColor);  // Left
        guiGraphics.fill(maxX - 1, minY, maxX, maxY, borderColor);  // Right
        
        // Draw animated Nyan Cat sprite if progress is being made
        if (progressWidth > 0) {
            guiGraphics.pose().pushPose();
            // With barHeight 10, this gives minY - 3, placing the sprite 3px above and below the
            // bar.
            int nyanY = minY - (16 - barHeight) / 2; // Center the 16px sprite on the bar
            // Centres the sprite on the leading edge of the filled part of the bar.
            int nyanX = minX + progressWidth - 8;    // Center the 16px sprite horizontally
            
            // Draw the Nyan Cat sprite
            guiGraphics.blit(
                NYAN_CAT[currentFrame],  // Texture to render
                nyanX,                   // X position
                nyanY,                    // Y position
                16,                       // Width on screen
                16,                       // Height on screen
                0.0F,                     // U offset in texture
                0.0F,                     // V offset in texture
                64,                       // Texture width
                41,                       // Texture height
                64,                       // Total texture width
                41                        // Total texture height
            );
            
            guiGraphics.pose().popPose();
        }
        
        ci.cancel();
    }
    
    @Unique
    private int nyanCatv$getRainbowColor(float time, float alpha) {
        int rgb = Color.HSBtoRGB(time, 1.0f, 1.0f);
        return (rgb & 0xFFFFFF) | ((int)(alpha * 255.0F) << 24);
    }
}
