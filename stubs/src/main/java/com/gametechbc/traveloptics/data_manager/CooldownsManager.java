// Stand-in for Traveloptics' CooldownsManager: named ability cooldowns kept per armor piece.
package com.gametechbc.traveloptics.data_manager;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.item.ItemStack;

public final class CooldownsManager {
    private static final Map<ItemStack, Map<String, Integer>> COOLDOWNS = new WeakHashMap<>();

    public static int getCooldown(ItemStack stack, String name) {
        return COOLDOWNS.getOrDefault(stack, Map.of()).getOrDefault(name, 0);
    }

    public static void setCooldown(ItemStack stack, String name, int ticks) {
        COOLDOWNS.computeIfAbsent(stack, s -> new HashMap<>()).put(name, ticks);
    }
}
