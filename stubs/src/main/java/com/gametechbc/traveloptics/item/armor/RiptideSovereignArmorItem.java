// Stand-in for Traveloptics' Riptide Sovereign armor: aqua and lightning hits and hits taken charge its stormline.
package com.gametechbc.traveloptics.item.armor;

import com.gametechbc.traveloptics.data_manager.StormlineManager;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class RiptideSovereignArmorItem extends TOArmorItem {
    public RiptideSovereignArmorItem(Type type) {
        super(type);
    }

    public static void onPlayerDealAquaDamage(Player player, ItemStack chest) {
        StormlineManager.setStormline(chest, StormlineManager.getStormline(chest) + 5);
    }

    public static void onPlayerDealLightningDamage(Player player, ItemStack chest) {
        StormlineManager.setStormline(chest, StormlineManager.getStormline(chest) + 10);
    }

    public static void onPlayerTakeDamage(Player player, ItemStack chest, Entity attacker) {
        StormlineManager.setStormline(chest, StormlineManager.getStormline(chest) + 1);
    }
}
