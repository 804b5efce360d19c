// Stand-in for Traveloptics' PrimordialCrest armor.
package com.gametechbc.traveloptics.item.armor;

import net.minecraft.world.entity.player.Player;

public class PrimordialCrestArmorItem extends TOArmorItem {
    public PrimordialCrestArmorItem(Type type) {
        super(type);
    }

    public boolean isWearingFullSet(Player player) {
        return wearing(player, PrimordialCrestArmorItem.class);
    }
}
