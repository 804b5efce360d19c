// Stand-in for Traveloptics' StormlineManager: stormline points kept in each armor piece's custom data.
package com.gametechbc.traveloptics.data_manager;

import net.minecraft.world.item.ItemStack;

public final class StormlineManager {
    public static final int MAX_STORMLINE_POINTS = 100;

    public static int getStormline(ItemStack stack) { return stack.getCustomData().getInt("stormline"); }
    public static void setStormline(ItemStack stack, int points) { stack.getCustomData().putInt("stormline", Math.max(0, Math.min(MAX_STORMLINE_POINTS, points))); }
}
