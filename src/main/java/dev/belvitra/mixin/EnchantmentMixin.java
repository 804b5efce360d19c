/*
 * After vanilla visits the enchantments on a living entity's equipment, this also visits those on
 * each outer armor slot of a player. Effects that iterate equipment therefore see the layered
 * pieces too. Each outer item goes through the vanilla per-item visitor with its outer slot passed
 * as the slot.
 */
package dev.belvitra.mixin;

import dev.belvitra.ArmorData;
import dev.belvitra.BelviTra;
import dev.belvitra.compat.EquipmentContext;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(EnchantmentHelper.class)
public abstract class EnchantmentMixin {
	@Shadow
	private static void runIterationOnItem(
			ItemStack stack,
			EquipmentSlot slot,
			LivingEntity wearer,
			EnchantmentHelper.EnchantmentInSlotVisitor visitor) {
		// Shadow stub: at runtime calls go to the target class's real method, so this body is not
		// run.
		throw new AssertionError();
	}

	@Inject(method = "runIterationOnEquipment", at = @At("TAIL"))
	private static void outerEnchantments(
			LivingEntity entity,
			EnchantmentHelper.EnchantmentInSlotVisitor visitor,
			CallbackInfo ci) {
		// Non-players, and players with an active EquipmentContext, get only the vanilla
		// iteration.
		if (entity instanceof Player player && !EquipmentContext.active(player)) {
			for (var slot : ArmorData.SLOTS) {
				runIterationOnItem(BelviTra.data(player).get(slot), slot, player, visitor);
			}
		}
	}
}
