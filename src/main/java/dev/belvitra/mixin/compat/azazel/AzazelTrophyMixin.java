/*
 * Redirects the getItemBySlot calls in the target class's attack, death and tick handlers so each
 * one returns AzazelEquipment.mask(player, slot). The target class is named only by string. With
 * @Pseudo and require = 0, an absent class or call site is skipped rather than failing the load.
 */
package dev.belvitra.mixin.compat.azazel;

import dev.belvitra.compat.azazel.AzazelEquipment;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Pseudo
@Mixin(targets = "com.benji.netherman.events.AzazelTrophyEvents", remap = false)
public abstract class AzazelTrophyMixin {

    /**
     * All three listed handlers share this one redirect, so any change here affects attack, death
     * and tick handling alike.
     */
    @Redirect(method = {"onLivingAttack", "onPlayerDeath", "onPlayerTick"},
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/server/level/ServerPlayer;getItemBySlot(Lnet/minecraft/world/entity/EquipmentSlot;)Lnet/minecraft/world/item/ItemStack;",
                    remap = false),
            remap = false, require = 0)
    private static ItemStack layeredArmor$maskDev(ServerPlayer player, EquipmentSlot slot) {
        return AzazelEquipment.mask(player, slot);
    }
}
