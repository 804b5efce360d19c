// Stand-in for Traveloptics' PlasmaFuelOverlay: the bar of a worn MechanizedExoskeleton chest piece.
package com.gametechbc.traveloptics.overlay.armor_overlay;

import com.gametechbc.traveloptics.data_manager.PlasmaFuelManager;
import com.gametechbc.traveloptics.item.armor.MechanizedExoskeletonArmorItem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class PlasmaFuelOverlay {
    public static void render(GuiGraphics g, Player player, int width, int height) {
        ItemStack chest = player.getItemBySlot(EquipmentSlot.CHEST);
        if (chest.getItem() instanceof MechanizedExoskeletonArmorItem) ArmorOverlay.bar(g, PlasmaFuelManager.getPlasmaFuel(chest), PlasmaFuelManager.MAX_PLASMA_POINTS, width, height, 0xFF69DCE2);
    }

    public static boolean shouldCancelXpBar(Player player) {
        return player.getItemBySlot(EquipmentSlot.CHEST).getItem() instanceof MechanizedExoskeletonArmorItem;
    }
}
