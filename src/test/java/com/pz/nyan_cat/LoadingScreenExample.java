package com.pz.nyan_cat;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.imageio.ImageIO;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.gui.GuiGraphics;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Does the game's part: creates the overlay mixin named in nyan_cat.mixins.json, as the loader
 * would, and calls its handler as Mixin would at the head of LoadingOverlay.drawProgressBar.
 */
public class LoadingScreenExample {
    final Object overlay;
    BufferedImage screen;
    float opacity = 1.0F;

    public LoadingScreenExample() throws Exception {
        // A missing config file gives a null stream, and the reader constructor then throws a
        // NullPointerException.
        try (Reader in = new InputStreamReader(getClass().getResourceAsStream("/nyan_cat.mixins.json"))) {
            JsonObject config = new JsonParser().parse(in).getAsJsonObject();
            // Only the first entry of "client" is created, and it needs a no-argument constructor.
            overlay = Class.forName(config.get("package").getAsString() + "."
                + config.getAsJsonArray("client").get(0).getAsString()).getDeclaredConstructor().newInstance();
        }
    }

    /**
     * Returns the overlay's field of that name, made accessible.
     */
    Field field(String name) throws Exception {
        Field field = overlay.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * Draws the bar at the given progress onto a new screen; returns whether the vanilla bar was
     * cancelled.
     */
    boolean draw(float progress) throws Exception {
        // Progress goes in through the overlay's field, because the handler takes no progress
        // argument.
        field("currentProgress").setFloat(overlay, progress);
        Method handler = overlay.getClass().getDeclaredMethod("onDrawProgressBar", GuiGraphics.class,
            int.class, int.class, int.class, int.class, float.class, CallbackInfo.class);
        handler.setAccessible(true);
        // Each draw starts on a new transparent screen, so an earlier draw leaves no pixels
        // behind.
        screen = new BufferedImage(320, 180, BufferedImage.TYPE_INT_ARGB);
        // Marked cancellable because Mixin throws if cancel() is called on a callback that is not.
        CallbackInfo ci = new CallbackInfo("drawProgressBar", true);
        // The bar spans x 60 to 260, 200 pixels, so progress 0.5 ends the fill at 60 + 0.5 × 200 =
        // 160.
        handler.invoke(overlay, new GuiGraphics(screen), 60, 120, 260, 130, opacity, ci);
        return ci.isCancelled();
    }

    public static void main(String[] args) throws Exception {
        LoadingScreenExample example = new LoadingScreenExample();
        for (String value : args) {
            boolean cancelled = example.draw(Float.parseFloat(value));
            File file = new File("target/loading-" + value + ".png");
            ImageIO.write(example.screen, "png", file);
            System.out.println(value + ": " + (cancelled ? "vanilla bar replaced" : "kept") + ", " + file);
        }
    }
}
