// Stand-in for Traveloptics' Tectonic Crest armor: damage taken starts its tectonic ward cooldown.
package com.gametechbc.traveloptics.item.armor;

import com.gametechbc.traveloptics.data_manager.CooldownsManager;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class TectonicCrestArmorItem extends TOArmorItem {
    public TectonicCrestArmorItem(Type type) {
        super(type);
    }

    public static boolean isWearingFullSet(Player player) {
        return wearing(player, TectonicCrestArmorItem.class);
    }

    public static void onPlayerTakeDamage(Player player, ItemStack chest, float amount) {
        if (!(amount >= 0)) throw new IllegalArgumentException("Damage must not be negative: " + amount);
        if (chest.getItem() instanceof TectonicCrestArmorItem) CooldownsManager.setCooldown(chest, "tectonic_ward", (int) (amount * 20));
    }
}
