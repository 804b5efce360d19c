/*
 * Makes vibration listeners ignore a game event whose source entity is a living wearer of the
 * Sculksaur set, as judged by ArchieEquipment.additional, by answering false from handleGameEvent.
 */
package dev.belvitra.mixin.compat.archie;

import dev.belvitra.compat.archie.ArchieEquipment;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.gameevent.vibrations.VibrationSystem;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Game events caused by a wearer of the additional Sculksaur set are ignored by
 * vibration listeners.
 */
@Mixin(VibrationSystem.Listener.class)
public abstract class ArchieVibrationMixin {

    @Inject(method = "handleGameEvent", at = @At("HEAD"), cancellable = true)
    private void outerSilence(ServerLevel level, GameEvent event, GameEvent.Context context,
                              Vec3 pos, CallbackInfoReturnable<Boolean> cir) {
        // Events with no source entity, or a non-living one, are handled normally.
        if (!(context.sourceEntity() instanceof LivingEntity living)) return;
        if (!ArchieEquipment.additional(living, "Sculksaur")) return;
        // Setting the return value at HEAD cancels the listener's own handling entirely.
        cir.setReturnValue(false);
    }
}
