package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.resources.ResourceLocation;

/**
 * Stand-in for Minecraft's GuiGraphics, the renderer: it draws onto the image it is given in
 * place of the game window, and reads textures from the classpath as the game's resources.
 */
public class GuiGraphics {
    private final Graphics2D graphics;
    private final PoseStack pose = new PoseStack();

    public GuiGraphics(BufferedImage target) {
        this.graphics = target.createGraphics();
    }

    /**
     * Paints the rectangle from (minX, minY) to (maxX, maxY), blending by the colour's alpha.
     */
    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(minX, minY, maxX - minX, maxY - minY);
    }

    /**
     * Draws the (u, v, uWidth, vHeight) region of the texture scaled into (x, y, width, height).
     */
    public void blit(ResourceLocation texture, int x, int y, int width, int height, float u, float v,
            int uWidth, int vHeight, int textureWidth, int textureHeight) {
        String name = "assets/" + texture.getNamespace() + "/" + texture.getPath();
        try (InputStream in = GuiGraphics.class.getClassLoader().getResourceAsStream(name)) {
            if (in == null) {
                throw new IllegalStateException("Missing texture " + name);
            }
            // textureWidth and textureHeight are ignored here; Minecraft uses them to scale u and
            // v.
            graphics.drawImage(ImageIO.read(in), x, y, x + width, y + height,
                (int) u, (int) v, (int) u + uWidth, (int) v + vHeight, null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public PoseStack pose() {
        return pose;
    }
}
