// Stand-in for Minecraft's AbstractWidget: a positioned, clickable piece of a screen.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements GuiEventListener {
    public boolean visible = true, active = true;
    protected boolean isHovered;
    private int x, y;
    protected final int width, height;
    private final Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int getX() { return x; }
    public int getY() { return y; }
    public void setX(int x) { this.x = x; }
    public void setY(int y) { this.y = y; }
    public Component getMessage() { return message; }
    /**
     * Discards the tooltip; Minecraft shows it on hover.
     */
    public void setTooltip(Tooltip tooltip) { }
    public boolean isHoveredOrFocused() { return isHovered; }

    public void render(GuiGraphics g, int mouseX, int mouseY, float partial) {
        if (!visible) return;
        isHovered = mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
        renderWidget(g, mouseX, mouseY, partial);
    }

    protected abstract void renderWidget(GuiGraphics g, int mouseX, int mouseY, float partial);
    protected abstract void updateWidgetNarration(NarrationElementOutput out);

    @Override
    public boolean mouseClicked(double mx, double my, int button) {
        // Any mouse button counts here; Minecraft accepts only the left button and plays a click
        // sound.
        if (!active || !visible || mx < x || my < y || mx >= x + width || my >= y + height) return false;
        onClick(mx, my);
        return true;
    }

    public void onClick(double mx, double my) {
    }
}
