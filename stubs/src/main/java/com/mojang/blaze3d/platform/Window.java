// Stand-in for Mojang's Window: only its GUI-scaled size.
package com.mojang.blaze3d.platform;

public class Window {
    private int width, height;

    public Window(int width, int height) {
        setGuiScaledSize(width, height);
    }

    /**
     * Minecraft derives the scaled size from framebuffer size and GUI scale; here it is set
     * directly.
     */
    public void setGuiScaledSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getGuiScaledWidth() { return width; }
    public int getGuiScaledHeight() { return height; }
}
