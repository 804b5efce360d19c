/*
 * Adds set effects through two static enchantment helper methods, both checked with
 * ArchieEquipment.additional. After damage, a living target of a Sculksaur wearer is poisoned. The
 * aqua-affinity query answers true for a Coralosaur wearer.
 */
package dev.belvitra.mixin.compat.archie;

import dev.belvitra.compat.archie.ArchieEquipment;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Extras of Archie's additional sets:
 *  - Sculksaur: living targets hit by the wearer are poisoned.
 *  - Coralosaur: the wearer has aqua affinity.
 */
@Mixin(EnchantmentHelper.class)
public abstract class ArchiePoisonMixin {

    @Inject(method = "doPostDamageEffects", at = @At("HEAD"))
    private static void outerPoison(LivingEntity attacker, Entity target, CallbackInfo ci) {
        if (!(target instanceof LivingEntity living)) return;
        if (!ArchieEquipment.additional(attacker, "Sculksaur")) return;
        // Poison lasts 100 ticks (five seconds at 20 ticks per second) with amplifier 0, level I,
        // and the attacker is named as its source. This runs before the original post-damage
        // effects.
        living.addEffect(new MobEffectInstance(MobEffects.POISON, 100, 0), attacker);
    }

    @Inject(method = "hasAquaAffinity", at = @At("HEAD"), cancellable = true)
    private static void outerAquaAffinity(LivingEntity living, CallbackInfoReturnable<Boolean> cir) {
        // When the check fails, the original method computes the answer as usual.
        if (ArchieEquipment.additional(living, "Coralosaur")) cir.setReturnValue(true);
    }
}
