// Stand-in for Traveloptics' DeeplingMage armor.
package com.gametechbc.traveloptics.item.armor;

import net.minecraft.world.entity.player.Player;

public class DeeplingMageArmorItem extends TOArmorItem {
    public DeeplingMageArmorItem(Type type) {
        super(type);
    }

    public boolean isWearingFullSet(Player player) {
        return wearing(player, DeeplingMageArmorItem.class);
    }
}
