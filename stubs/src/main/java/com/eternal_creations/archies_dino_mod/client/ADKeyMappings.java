// Stand-in for Archie's key mappings: the armor ability key, handled on each client tick.
package com.eternal_creations.archies_dino_mod.client;

import com.eternal_creations.archies_dino_mod.common.items.util.ADArmorItem;
import com.mojang.blaze3d.platform.InputConstants;

import java.util.Map;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public final class ADKeyMappings {
    public static final KeyMapping ARMOR_ABILITY = new KeyMapping("key.ec_ad.armor_ability", InputConstants.Type.KEYSYM, 82, "key.categories.ec_ad");
    public static final Runnable HANDLER = () -> {
        while (ARMOR_ABILITY.consumeClick() && Minecraft.getInstance().player != null) {
            Map<EquipmentSlot, ItemStack> set = ADArmorItem.getArmorSet(Minecraft.getInstance().player);
            if (set.size() == 4) ((ADArmorItem) set.get(EquipmentSlot.HEAD).getItem()).executeInputPress(Minecraft.getInstance().player);
        }
    };
}
