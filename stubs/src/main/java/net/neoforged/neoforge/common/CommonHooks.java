// Stand-in for NeoForge's CommonHooks: armor damage.
package net.neoforged.neoforge.common;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

public final class CommonHooks {
    /** Damages the armor item in each slot by the given amount; other items are not worn by hits. */
    public static void onArmorHurt(DamageSource source, EquipmentSlot[] slots, float damage, LivingEntity entity) {
        for (EquipmentSlot slot : slots) {
            ItemStack piece = entity.getItemBySlot(slot);
            if (piece.getItem() instanceof ArmorItem) piece.hurtAndBreak((int) damage, entity, slot);
        }
    }
}
