// Stand-in for Cataclysm's KeybindUsingArmor: armor with an ability key.
package com.github.L_Ender.cataclysm.items;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface KeybindUsingArmor {
    void onKeyPacket(Player player, ItemStack stack, int type);
}
