/*
 * Reroutes parts of the server hurt handler. The first equipment lookup in onLivingHurt is
 * answered by TravelopticsEquipment.find with the RIPTIDE name, and four direct calls into two
 * armor item classes are sent to TravelopticsAbilityCalls with the same arguments. Each redirect
 * uses require = 0 and the class is @Pseudo, so a missing target or a changed call only turns that
 * one redirect off.
 */
package dev.belvitra.mixin.compat.traveloptics;

import dev.belvitra.compat.traveloptics.TravelopticsAbilityCalls;
import dev.belvitra.compat.traveloptics.TravelopticsEquipment;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Pseudo
@Mixin(targets = "com.gametechbc.traveloptics.events.ForgeServerEvents", remap = false)
public abstract class TravelopticsResourceMixin {
    /**
     * ordinal = 0 picks only the first getItemBySlot call in onLivingHurt; later lookups in the
     * same method keep their original behavior.
     */
    @Redirect(method = "onLivingHurt", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/world/entity/player/Player;getItemBySlot(Lnet/minecraft/world/entity/EquipmentSlot;)Lnet/minecraft/world/item/ItemStack;",
            ordinal = 0, remap = false), remap = false, require = 0)
    private static ItemStack layeredarmor$riptideAttackDev(Player player, EquipmentSlot slot) {
        return TravelopticsEquipment.find(player, slot, TravelopticsEquipment.RIPTIDE);
    }

    /**
     * Same as above for the call named m_6844_. The slot argument passes through unchanged; only
     * the item search is tied to RIPTIDE.
     */
    @Redirect(method = "onLivingHurt", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/world/entity/player/Player;m_6844_(Lnet/minecraft/world/entity/EquipmentSlot;)Lnet/minecraft/world/item/ItemStack;",
            ordinal = 0, remap = false), remap = false, require = 0)
    private static ItemStack layeredarmor$riptideAttackSrg(Player player, EquipmentSlot slot) {
        return TravelopticsEquipment.find(player, slot, TravelopticsEquipment.RIPTIDE);
    }

    /**
     * The original stack argument is still handed over, so TravelopticsAbilityCalls receives the
     * same values the armor item call would have received.
     */
    @Redirect(method = "onLivingHurt", at = @At(value = "INVOKE",
            target = "Lcom/gametechbc/traveloptics/item/armor/RiptideSovereignArmorItem;onPlayerDealAquaDamage(Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/world/item/ItemStack;)V",
            remap = false), remap = false, require = 0)
    private static void layeredarmor$riptideAqua(Player player, ItemStack original) {
        TravelopticsAbilityCalls.riptideAqua(player, original);
    }

    /**
     * Same pattern for the lightning hook: the redirect takes the replaced call's exact
     * parameters, player and then stack, in the same order.
     */
    @Redirect(method = "onLivingHurt", at = @At(value = "INVOKE",
            target = "Lcom/gametechbc/traveloptics/item/armor/RiptideSovereignArmorItem;onPlayerDealLightningDamage(Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/world/item/ItemStack;)V",
            remap = false), remap = false, require = 0)
    private static void layeredarmor$riptideLightning(Player player, ItemStack original) {
        TravelopticsAbilityCalls.riptideLightning(player, original);
    }

    /**
     * The attacker entity is forwarded as given, keeping the replaced call's order of player,
     * stack, then attacker.
     */
    @Redirect(method = "onLivingHurt", at = @At(value = "INVOKE",
            target = "Lcom/gametechbc/traveloptics/item/armor/RiptideSovereignArmorItem;onPlayerTakeDamage(Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/entity/Entity;)V",
            remap = false), remap = false, require = 0)
    private static void layeredarmor$riptideHurt(Player player, ItemStack original, Entity attacker) {
        TravelopticsAbilityCalls.riptideHurt(player, original, attacker);
    }

    /**
     * The damage amount passes through unchanged as a float, matching the F in the replaced call's
     * descriptor.
     */
    @Redirect(method = "onLivingHurt", at = @At(value = "INVOKE",
            target = "Lcom/gametechbc/traveloptics/item/armor/TectonicCrestArmorItem;onPlayerTakeDamage(Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/world/item/ItemStack;F)V",
            remap = false), remap = false, require = 0)
    private static void layeredarmor$tectonicHurt(Player player, ItemStack original, float damage) {
        TravelopticsAbilityCalls.tectonicHurt(player, original, damage);
    }
}
