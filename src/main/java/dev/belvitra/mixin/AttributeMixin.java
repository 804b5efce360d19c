/*
 * Replaces range clamping for armor and armor toughness only: NaN and negatives become 0, positive
 * infinity becomes Double.MAX_VALUE, and any other value passes unchanged, so these totals have no
 * attribute maximum. Every other ranged attribute keeps its normal clamping.
 */
package dev.belvitra.mixin;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(RangedAttribute.class)
public abstract class AttributeMixin {
	@Inject(method = "sanitizeValue", at = @At("HEAD"), cancellable = true)
	private void unlimited(double value, CallbackInfoReturnable<Double> ci) {
		if ((Object) this == Attributes.ARMOR.value() || (Object) this == Attributes.ARMOR_TOUGHNESS.value()) {
			ci.setReturnValue(Double.isNaN(value) ? 0 : Math.max(0, Math.min(Double.MAX_VALUE, value)));
		}
	}
}
