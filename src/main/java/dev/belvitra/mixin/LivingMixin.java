/*
 * Changes two LivingEntity behaviours. Flight checks in updateFallFlying take their slot items
 * from FlightEquipment instead of the entity's own getItemBySlot. For players, armor absorption is
 * computed by ArmorMath from the armor and toughness attribute values instead of the vanilla
 * formula. On the server, weapon enchantments may then rescale the absorbed fraction.
 */
package dev.belvitra.mixin;

import dev.belvitra.ArmorMath;
import dev.belvitra.compat.FlightEquipment;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class LivingMixin {
	@Redirect(
			method = "updateFallFlying",
			at = @At(
					value = "INVOKE",
					target = "Lnet/minecraft/world/entity/LivingEntity;getItemBySlot(Lnet/minecraft/world/entity/EquipmentSlot;)Lnet/minecraft/world/item/ItemStack;"))
	private ItemStack layeredFlight(LivingEntity entity, EquipmentSlot slot) {
		// Every getItemBySlot call inside updateFallFlying comes here, whatever slot it asks for.
		return FlightEquipment.resolve(entity, slot);
	}

	@Shadow
	protected abstract void hurtArmor(DamageSource source, float amount);

	@Inject(method = "getDamageAfterArmorAbsorb", at = @At("HEAD"), cancellable = true)
	private void armor(DamageSource source, float damage, CallbackInfoReturnable<Float> ci) {
		LivingEntity self = (LivingEntity) (Object) this;
		// Non-players and armor-bypassing damage fall through to vanilla.
		if (!(self instanceof Player) || source.is(DamageTypeTags.BYPASSES_ARMOR)) {
			return;
		}
		// Both values are read before hurtArmor wears the pieces.
		double armor = self.getAttributeValue(Attributes.ARMOR);
		double toughness = self.getAttributeValue(Attributes.ARMOR_TOUGHNESS);
		// For a player, PlayerMixin cancels this call and damages the outer slots through
		// damageOuter instead.
		this.hurtArmor(source, damage);
		float result = ArmorMath.absorb(damage, armor, toughness);
		ItemStack weapon = source.getWeaponItem();
		// damage > 0 guards the division below. Example: damage 10 with ArmorMath giving 6 makes
		// reduction 0.4; an enchantment lowering it to 0.2 yields 10 * 0.8 = 8.
		if (damage > 0 && weapon != null && self.level() instanceof ServerLevel level) {
			// Let weapon enchantments adjust the fraction of damage absorbed by armor
			float reduction = 1 - (result / damage);
			reduction = Mth.clamp(
					EnchantmentHelper.modifyArmorEffectiveness(level, weapon, self, source, reduction),
					0,
					1);
			result = damage * (1 - reduction);
		}
		ci.setReturnValue(result);
	}
}
