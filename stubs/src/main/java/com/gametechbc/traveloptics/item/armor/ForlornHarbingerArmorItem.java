// Stand-in for Traveloptics' ForlornHarbinger armor.
package com.gametechbc.traveloptics.item.armor;

import net.minecraft.world.entity.player.Player;

public class ForlornHarbingerArmorItem extends TOArmorItem {
    public ForlornHarbingerArmorItem(Type type) {
        super(type);
    }

    public boolean isWearingFullSet(Player player) {
        return wearing(player, ForlornHarbingerArmorItem.class);
    }
}
