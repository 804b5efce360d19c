/*
 * Redirects the equipment-slot lookups inside the handler lambdas of a packet class named only by
 * string, so each lookup returns AzazelEquipment.boostChest(player, slot) instead of the player's
 * own item. Because of @Pseudo and require = 0, neither a missing target class nor a missing call
 * site stops loading.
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
@Mixin(targets = "com.benji.netherman.common.network.AzazelBoostPacket", remap = false)
public abstract class AzazelBoostMixin {

    /**
     * The regex matches synthetic lambda names such as lambda$handle$0, so every getItemBySlot
     * call in each handle lambda is replaced.
     */
    @Redirect(method = "/^lambda\\$handle\\$\\d+$/",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/server/level/ServerPlayer;getItemBySlot(Lnet/minecraft/world/entity/EquipmentSlot;)Lnet/minecraft/world/item/ItemStack;",
                    remap = false),
            remap = false, require = 0)
    private static ItemStack layeredArmor$boostDev(ServerPlayer player, EquipmentSlot slot) {
        return AzazelEquipment.boostChest(player, slot);
    }
}
