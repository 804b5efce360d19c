// Stand-in for Minecraft's GuiGraphics: draws into a BufferedImage and records the text it draws.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public final BufferedImage image;
    public final List<String> texts = new ArrayList<>();
    private final Graphics2D g;
    private final PoseStack pose = new PoseStack();
    private float[] color = {1, 1, 1, 1};

    public GuiGraphics(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        g = image.createGraphics();
    }

    public PoseStack pose() { return pose; }
    /**
     * Tints only fills here, while in Minecraft it also tints blitted textures.
     */
    public void setColor(float r, float gr, float b, float a) { color = new float[] {r, gr, b, a}; }

    private int x(float x) { return Math.round(pose.last()[0] + x * pose.last()[2]); }
    private int y(float y) { return Math.round(pose.last()[1] + y * pose.last()[3]); }

    private void rect(int x0, int y0, int x1, int y1, int argb) {
        Color c = new Color(argb, true);
        g.setColor(new Color(c.getRed() / 255F * color[0], c.getGreen() / 255F * color[1],
                c.getBlue() / 255F * color[2], c.getAlpha() / 255F * color[3]));
        g.fillRect(x(Math.min(x0, x1)), y(Math.min(y0, y1)), x(Math.max(x0, x1)) - x(Math.min(x0, x1)),
                y(Math.max(y0, y1)) - y(Math.min(y0, y1)));
    }

    public void fill(int x0, int y0, int x1, int y1, int argb) { rect(x0, y0, x1, y1, argb); }

    /**
     * The shadow flag is ignored; Minecraft draws a drop shadow when it is true.
     */
    public int drawString(Font font, String text, int x, int y, int rgb, boolean shadow) {
        texts.add(text);
        g.setColor(new Color(rgb | 0xFF000000, true));
        g.drawString(text, x(x), y(y + 8));
        return x + font.width(text);
    }

    public int drawString(Font font, Component text, int x, int y, int rgb, boolean shadow) {
        return drawString(font, text.getString(), x, y, rgb, shadow);
    }

    public void renderTooltip(Font font, Component text, int x, int y) {
        fill(x + 12, y - 12, x + 12 + font.width(text.getString()) + 6, y, 0xF0100010);
        drawString(font, text, x + 15, y - 11, 0xFFFFFF, false);
    }

    /** Draws a w by h region of a class-path texture; a missing texture is drawn magenta. */
    public void blit(ResourceLocation texture, int x, int y, float u, float v, int w, int h, int texW, int texH) {
        String path = "/assets/" + texture.getNamespace() + "/" + texture.getPath();
        try (InputStream in = GuiGraphics.class.getResourceAsStream(path)) {
            BufferedImage tex = in == null ? null : ImageIO.read(in);
            if (tex == null) {
                fill(x, y, x + w, y + h, 0xFFFF00FF);
                return;
            }
            g.drawImage(tex, x(x), y(y), x(x + w), y(y + h), (int) u, (int) v, (int) u + w, (int) v + h, null);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /**
     * Fills a grey box instead of drawing the sprite as Minecraft does.
     */
    public void blitSprite(ResourceLocation sprite, int x, int y, int w, int h) {
        fill(x, y, x + w, y + h, 0xFF9A9A9A);
    }

    /**
     * Fills a plain square where Minecraft renders the item's model.
     */
    public void renderItem(ItemStack stack, int x, int y) {
        if (!stack.isEmpty()) fill(x, y, x + 16, y + 16, 0xFF6F8FAF);
    }
}
