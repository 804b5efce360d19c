// Stand-in for Traveloptics' CooldownsManager: named ability cooldowns kept in each armor piece's custom data.
package com.gametechbc.traveloptics.data_manager;

import net.minecraft.world.item.ItemStack;

public final class CooldownsManager {
    public static int getCooldown(ItemStack stack, String name) { return stack.getCustomData().getInt("cooldown/" + name); }
    public static void setCooldown(ItemStack stack, String name, int ticks) { stack.getCustomData().putInt("cooldown/" + name, ticks); }
}
