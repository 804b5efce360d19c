// Stand-in for Traveloptics' AbyssalHideOverlay: the bar of a worn AbyssalHide chest piece.
package com.gametechbc.traveloptics.overlay.armor_overlay;

import com.gametechbc.traveloptics.data_manager.CooldownsManager;
import com.gametechbc.traveloptics.item.armor.AbyssalHideArmorItem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class AbyssalHideOverlay {
    public static void render(GuiGraphics g, Player player, int width, int height) {
        ItemStack chest = player.getItemBySlot(EquipmentSlot.CHEST);
        if (chest.getItem() instanceof AbyssalHideArmorItem) ArmorOverlay.bar(g, CooldownsManager.getCooldown(chest, "orbital_void"), 400, width, height, 0xFF9E7CDD);
    }

    public static boolean shouldCancelXpBar(Player player) {
        return player.getItemBySlot(EquipmentSlot.CHEST).getItem() instanceof AbyssalHideArmorItem;
    }
}
