// Stand-in for NeoForge's CommonHooks: armor damage.
package net.neoforged.neoforge.common;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;

public final class CommonHooks {
    /** Damages the piece in each slot by the given amount. */
    public static void onArmorHurt(DamageSource source, EquipmentSlot[] slots, float damage, LivingEntity entity) {
        for (EquipmentSlot slot : slots) entity.getItemBySlot(slot).hurtAndBreak((int) damage, entity, slot);
    }
}
