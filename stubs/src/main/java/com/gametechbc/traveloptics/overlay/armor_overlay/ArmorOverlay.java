// Stand-in for the bar drawing shared by Traveloptics' armor overlays.
package com.gametechbc.traveloptics.overlay.armor_overlay;

import net.minecraft.client.gui.GuiGraphics;

final class ArmorOverlay {
    /** A 100 by 4 bar centered above the hotbar, filled by value of max. */
    static void bar(GuiGraphics g, int value, int max, int width, int height, int color) {
        int x = width / 2 - 50, y = height - 40;
        g.fill(x, y, x + 100, y + 4, 0xFF202020);
        g.fill(x, y, x + 100 * Math.min(value, max) / max, y + 4, color);
    }
}
