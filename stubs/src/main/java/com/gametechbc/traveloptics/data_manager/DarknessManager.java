// Stand-in for Traveloptics' DarknessManager: darkness points kept in each armor piece's custom data.
package com.gametechbc.traveloptics.data_manager;

import net.minecraft.world.item.ItemStack;

public final class DarknessManager {
    public static final int MAX_DARKNESS_POINTS = 100;

    public static int getDarkness(ItemStack stack) { return stack.getCustomData().getInt("darkness"); }
    public static void setDarkness(ItemStack stack, int points) { stack.getCustomData().putInt("darkness", Math.max(0, Math.min(MAX_DARKNESS_POINTS, points))); }
}
