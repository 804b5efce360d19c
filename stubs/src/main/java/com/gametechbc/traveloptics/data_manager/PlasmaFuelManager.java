// Stand-in for Traveloptics' PlasmaFuelManager: plasma fuel points kept in each armor piece's custom data.
package com.gametechbc.traveloptics.data_manager;

import net.minecraft.world.item.ItemStack;

public final class PlasmaFuelManager {
    public static final int MAX_PLASMA_POINTS = 100;

    public static int getPlasmaFuel(ItemStack stack) { return stack.getCustomData().getInt("plasma_fuel"); }
    public static void setPlasmaFuel(ItemStack stack, int points) { stack.getCustomData().putInt("plasma_fuel", Math.max(0, Math.min(MAX_PLASMA_POINTS, points))); }
}
