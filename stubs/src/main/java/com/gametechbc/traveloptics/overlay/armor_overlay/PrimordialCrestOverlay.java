// Stand-in for Traveloptics' PrimordialCrestOverlay: the bar of a worn PrimordialCrest chest piece.
package com.gametechbc.traveloptics.overlay.armor_overlay;

import com.gametechbc.traveloptics.data_manager.CooldownsManager;
import com.gametechbc.traveloptics.item.armor.PrimordialCrestArmorItem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class PrimordialCrestOverlay {
    public static void render(GuiGraphics g, Player player, int width, int height) {
        ItemStack chest = player.getItemBySlot(EquipmentSlot.CHEST);
        if (chest.getItem() instanceof PrimordialCrestArmorItem) ArmorOverlay.bar(g, CooldownsManager.getCooldown(chest, "seismic_ward"), 400, width, height, 0xFFE5B365);
    }

    public static boolean shouldCancelXpBar(Player player) {
        return player.getItemBySlot(EquipmentSlot.CHEST).getItem() instanceof PrimordialCrestArmorItem;
    }
}
