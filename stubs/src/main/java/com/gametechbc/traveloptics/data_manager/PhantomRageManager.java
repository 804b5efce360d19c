// Stand-in for Traveloptics' PhantomRageManager: phantom rage points kept in each armor piece's custom data.
package com.gametechbc.traveloptics.data_manager;

import net.minecraft.world.item.ItemStack;

public final class PhantomRageManager {
    public static final int MAX_RAGE_POINTS = 100;

    public static int getPhantomRage(ItemStack stack) { return stack.getCustomData().getInt("phantom_rage"); }
    public static void setPhantomRage(ItemStack stack, int points) { stack.getCustomData().putInt("phantom_rage", Math.max(0, Math.min(MAX_RAGE_POINTS, points))); }
}
