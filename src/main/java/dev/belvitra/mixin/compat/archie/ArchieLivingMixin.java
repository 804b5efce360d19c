package dev.belvitra.mixin.compat.archie;

import dev.belvitra.compat.archie.ArchieEquipment;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Sneaking wearers of the additional Lushsaur set get reduced visibility: halved while
 * moving, zero while standing still.
 */
@Mixin(LivingEntity.class)
public abstract class ArchieLivingMixin {

    @Inject(method = "getVisibilityPercent", at = @At("RETURN"), cancellable = true)
    private void outerCamouflage(Entity target, CallbackInfoReturnable<Double> cir) {
        LivingEntity self = (LivingEntity) (Object) this;
        if (!self.isDiscrete() || !ArchieEquipment.additional(self, "Lushsaur")) return;
        // horizontal movement since the previous tick
        double dx = self.getX() - self.xo;
        double dz = self.getZ() - self.zo;
        // The squared threshold of 1.0E-7 is about 0.00032 blocks per tick, so tiny jitter still
        // counts as standing still.
        boolean moving = dx * dx + dz * dz > 1.0E-7;
        // For example, a visibility of 0.8 becomes 0.4 while moving and 0.0 while still.
        cir.setReturnValue(cir.getReturnValue() * (moving ? 0.5 : 0.0));
    }
}
