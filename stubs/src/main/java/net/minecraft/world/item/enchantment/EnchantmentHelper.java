// Stand-in for Minecraft's EnchantmentHelper: visits the enchantments on items and equipment, each only in its own slots.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public final class EnchantmentHelper {
    public static boolean has(ItemStack stack, DataComponentType<?> component) {
        return stack.getEnchantments().keySet().stream().anyMatch(e -> e.has(component));
    }

    public static void runIterationOnEquipment(LivingEntity entity, EnchantmentInSlotVisitor visitor) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            runIterationOnItem(entity.getItemBySlot(slot), slot, entity, visitor);
        }
    }

    private static void runIterationOnItem(ItemStack stack, EquipmentSlot slot, LivingEntity wearer,
            EnchantmentInSlotVisitor visitor) {
        stack.getEnchantments().forEach((enchantment, level) -> {
            if (enchantment.matchingSlot(slot)) visitor.accept(enchantment, level, stack, slot);
        });
    }

    /** Sums the protection of every enchantment the entity has equipped. */
    public static float getDamageProtection(LivingEntity entity, DamageSource source) {
        // The damage source is ignored here, unlike Minecraft, which counts an effect only when
        // its conditions on the source and victim hold.
        float[] total = {0};
        runIterationOnEquipment(entity, (e, level, stack, slot) ->
                total[0] += e.amount(EnchantmentEffectComponents.DAMAGE_PROTECTION, level));
        return total[0];
    }

    public static float modifyArmorEffectiveness(ServerLevel level, ItemStack weapon, Entity victim, DamageSource source,
            float effectiveness) {
        float[] value = {effectiveness};
        runIterationOnItem(weapon, EquipmentSlot.MAINHAND, null, (e, lvl, stack, slot) ->
                value[0] += e.amount(EnchantmentEffectComponents.ARMOR_EFFECTIVENESS, lvl));
        return value[0];
    }

    /** Called after a melee hit lands; no enchantment in this stand-in has an effect after a hit. */
    public static void doPostDamageEffects(LivingEntity attacker, Entity target) {
    }

    public static boolean hasAquaAffinity(LivingEntity entity) {
        boolean[] found = {false};
        runIterationOnEquipment(entity, (e, level, stack, slot) -> found[0] |= e == Enchantments.AQUA_AFFINITY);
        return found[0];
    }

    @FunctionalInterface
    public interface EnchantmentInSlotVisitor {
        void accept(Enchantment enchantment, int level, ItemStack stack, EquipmentSlot slot);
    }
}
