// Stand-in for Traveloptics' PhantomRageManager: phantom rage points kept per armor piece, none until it first rages.
package com.gametechbc.traveloptics.data_manager;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.item.ItemStack;

public final class PhantomRageManager {
    public static final int MAX_RAGE_POINTS = 100;
    private static final Map<ItemStack, Integer> POINTS = new WeakHashMap<>();

    public static Integer getPhantomRage(ItemStack stack) { return POINTS.get(stack); }
    public static void setPhantomRage(ItemStack stack, int points) { POINTS.put(stack, Math.max(0, Math.min(MAX_RAGE_POINTS, points))); }
}
