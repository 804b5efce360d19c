// Stand-in for Traveloptics' DarknessManager: darkness points kept per armor piece.
package com.gametechbc.traveloptics.data_manager;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.item.ItemStack;

public final class DarknessManager {
    public static final int MAX_DARKNESS_POINTS = 100;
    private static final Map<ItemStack, Integer> POINTS = new WeakHashMap<>();

    public static int getDarkness(ItemStack stack) { return POINTS.getOrDefault(stack, 0); }
    public static void setDarkness(ItemStack stack, int points) { POINTS.put(stack, Math.max(0, Math.min(MAX_DARKNESS_POINTS, points))); }
}
