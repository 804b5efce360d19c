// Stand-in for Traveloptics' DarknessOverlay: the bar of a worn ForlornHarbinger chest piece.
package com.gametechbc.traveloptics.overlay.armor_overlay;

import com.gametechbc.traveloptics.data_manager.DarknessManager;
import com.gametechbc.traveloptics.item.armor.ForlornHarbingerArmorItem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class DarknessOverlay {
    public static void render(GuiGraphics g, Player player, int width, int height) {
        ItemStack chest = player.getItemBySlot(EquipmentSlot.CHEST);
        if (chest.getItem() instanceof ForlornHarbingerArmorItem) ArmorOverlay.bar(g, DarknessManager.getDarkness(chest), DarknessManager.MAX_DARKNESS_POINTS, width, height, 0xFF8F75D6);
    }

    public static boolean shouldCancelXpBar(Player player) {
        return player.getItemBySlot(EquipmentSlot.CHEST).getItem() instanceof ForlornHarbingerArmorItem;
    }
}
