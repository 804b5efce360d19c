// Stand-in for Traveloptics' PhantomRageOverlay: the bar of a worn CursedWraithguard chest piece.
package com.gametechbc.traveloptics.overlay.armor_overlay;

import com.gametechbc.traveloptics.data_manager.PhantomRageManager;
import com.gametechbc.traveloptics.item.armor.CursedWraithguardArmorItem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class PhantomRageOverlay {
    public static void render(GuiGraphics g, Player player, int width, int height) {
        ItemStack chest = player.getItemBySlot(EquipmentSlot.CHEST);
        if (chest.getItem() instanceof CursedWraithguardArmorItem) ArmorOverlay.bar(g, PhantomRageManager.getPhantomRage(chest), PhantomRageManager.MAX_RAGE_POINTS, width, height, 0xFFE275BA);
    }

    public static boolean shouldCancelXpBar(Player player) {
        return player.getItemBySlot(EquipmentSlot.CHEST).getItem() instanceof CursedWraithguardArmorItem;
    }
}
