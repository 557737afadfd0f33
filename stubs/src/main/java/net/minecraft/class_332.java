// Stand-in for Minecraft 1.20.1: the HUD draw context, drawing into an image with alpha blending. Not the game's code.
package net.minecraft;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;

public class class_332 {
    private final BufferedImage image;
    private final int[] pixels;
    private final int width, height;
    private float shaderRed = 1, shaderGreen = 1, shaderBlue = 1, shaderAlpha = 1;

    class_332(int width, int height) {
        this.width = width; this.height = height;
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        pixels = ((DataBufferInt) image.getRaster().getDataBuffer()).getData();
        java.util.Arrays.fill(pixels, 0xFF808080);
    }

    BufferedImage image() { return image; }

    /**
     * Coordinates are used as given, without the pose matrix Minecraft's draw context applies.
     */
    public void method_25294(int x1, int y1, int x2, int y2, int argb) {
        for (int y = Math.max(0, Math.min(y1, y2)); y < Math.min(height, Math.max(y1, y2)); y++)
            for (int x = Math.max(0, Math.min(x1, x2)); x < Math.min(width, Math.max(x1, x2)); x++)
                blend(x, y, argb);
    }

    public int method_51433(class_327 textRenderer, String text, int x, int y, int argb, boolean shadow) {
        String plain = text.replaceAll("§.", "");
        Graphics2D g = image.createGraphics();
        // Draws with a Java monospaced font, not Minecraft's, so glyphs need not match the 6-pixel
        // widths the text renderer reports.
        g.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 10));
        if (shadow) {
            g.setColor(new Color((argb & 0xFF000000) | (argb & 0xFCFCFC) >> 2, true));
            g.drawString(plain, x + 1, y + 9);
        }
        g.setColor(new Color(argb, true));
        g.drawString(plain, x, y + 8);
        g.dispose();
        return x + textRenderer.method_1727(plain);
    }

    public void method_51422(float red, float green, float blue, float alpha) {
        shaderRed = red; shaderGreen = green; shaderBlue = blue; shaderAlpha = alpha;
    }

    /** Draws the region (u, v, w, h) of the texture, scaled as if the whole texture were texW by texH. */
    public void method_25290(class_2960 id, int x, int y, float u, float v, int w, int h, int texW, int texH) {
        class_1043 texture = class_310.method_1551().method_1531().get(id);
        // An unknown texture draws nothing here, where Minecraft draws its missing-texture
        // pattern.
        if (texture == null) return;
        class_1011 img = texture.image();
        for (int dy = 0; dy < h; dy++) {
            for (int dx = 0; dx < w; dx++) {
                int sx = (int) ((u + dx) * img.method_4307() / texW), sy = (int) ((v + dy) * img.height() / texH);
                if (x + dx < 0 || y + dy < 0 || x + dx >= width || y + dy >= height) continue;
                int abgr = img.method_4315(Math.min(sx, img.method_4307() - 1), Math.min(sy, img.height() - 1));
                int a = (int) ((abgr >>> 24) * shaderAlpha), r = (int) ((abgr & 255) * shaderRed);
                int g = (int) ((abgr >> 8 & 255) * shaderGreen), b = (int) ((abgr >> 16 & 255) * shaderBlue);
                blend(x + dx, y + dy, a << 24 | r << 16 | g << 8 | b);
            }
        }
    }

    private void blend(int x, int y, int argb) {
        int a = argb >>> 24;
        if (a == 0) return;
        int i = y * width + x, dst = pixels[i];
        int r = ((argb >> 16 & 255) * a + (dst >> 16 & 255) * (255 - a)) / 255;
        int g = ((argb >> 8 & 255) * a + (dst >> 8 & 255) * (255 - a)) / 255;
        int b = ((argb & 255) * a + (dst & 255) * (255 - a)) / 255;
        pixels[i] = 0xFF000000 | r << 16 | g << 8 | b;
    }
}
