// Stand-in for Traveloptics' AbyssalHide armor.
package com.gametechbc.traveloptics.item.armor;

import net.minecraft.world.entity.player.Player;

public class AbyssalHideArmorItem extends TOArmorItem {
    public AbyssalHideArmorItem(Type type) {
        super(type);
    }

    public boolean isWearingFullSet(Player player) {
        return wearing(player, AbyssalHideArmorItem.class);
    }
}
