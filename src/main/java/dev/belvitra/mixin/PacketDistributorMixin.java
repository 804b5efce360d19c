package dev.belvitra.mixin;

import dev.belvitra.compat.ArmorAbilityBridge;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.PacketDistributor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PacketDistributor.class)
public abstract class PacketDistributorMixin {
	/**
	 * Hands every payload the client sends to ArmorAbilityBridge.forward; when it takes the message
	 * over, the original send is cancelled.
	 */
	@Inject(method = "sendToServer", at = @At("HEAD"), cancellable = true)
	private static void outerAbility(CustomPacketPayload payload, CustomPacketPayload[] payloads, CallbackInfo ci) {
		if (ArmorAbilityBridge.forward(payload)) {
			ci.cancel();
		}
	}
}
