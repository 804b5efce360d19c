// Stand-in for Traveloptics' CursedWraithguard armor.
package com.gametechbc.traveloptics.item.armor;

import net.minecraft.world.entity.player.Player;

public class CursedWraithguardArmorItem extends TOArmorItem {
    public CursedWraithguardArmorItem(Type type) {
        super(type);
    }

    public boolean isWearingFullSet(Player player) {
        return wearing(player, CursedWraithguardArmorItem.class);
    }
}
