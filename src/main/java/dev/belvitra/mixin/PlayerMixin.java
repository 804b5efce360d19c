/*
 * Gives each Player an ArmorData for outer armor, created on first access and saved and loaded
 * with the player's NBT under BelviTra. getArmorSlots is widened to include outer pieces.
 * getItemBySlot answers armor slots from the outer data while RenderContext.OUTER is this player,
 * or from EquipmentContext while one is active. Flight checks go through FlightEquipment. Vanilla
 * helmet and armor wear is cancelled and replaced by damageOuter, which calls the NeoForge
 * armor-hurt hook for non-empty outer slots inside EquipmentContext.outer.
 */
package dev.belvitra.mixin;

import com.google.common.collect.Iterables;

import dev.belvitra.ArmorAccess;
import dev.belvitra.ArmorData;
import dev.belvitra.RenderContext;
import dev.belvitra.compat.EquipmentContext;
import dev.belvitra.compat.FlightEquipment;

import java.util.Arrays;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.CommonHooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Player.class)
public abstract class PlayerMixin implements ArmorAccess {
	/**
	 * Created lazily by belvitra$data(); access it through that method, since this field can be
	 * null.
	 */
	@Unique
	private ArmorData belvitra$data;

	@Redirect(
			method = "tryToStartFallFlying",
			at = @At(
					value = "INVOKE",
					target = "Lnet/minecraft/world/entity/player/Player;getItemBySlot(Lnet/minecraft/world/entity/EquipmentSlot;)Lnet/minecraft/world/item/ItemStack;"))
	private ItemStack layeredFlight(Player entity, EquipmentSlot slot) {
		return FlightEquipment.resolve(entity, slot);
	}

	@Override
	public ArmorData belvitra$data() {
		// Creating on first access means every path, save included, gets a non-null ArmorData.
		if (belvitra$data == null) {
			belvitra$data = new ArmorData();
		}
		return belvitra$data;
	}

	@Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
	private void save(CompoundTag tag, CallbackInfo ci) {
		// Always saved under "BelviTra"; load restores it only when present, so saves without
		// the key keep an empty ArmorData.
		tag.put("BelviTra", belvitra$data().serializeNBT(((Player) (Object) this).registryAccess()));
	}

	@Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
	private void load(CompoundTag tag, CallbackInfo ci) {
		// contains accepts any tag type; if BelviTra is not a compound, getCompound yields an
		// empty one, and that is what deserializeNBT receives.
		if (tag.contains("BelviTra")) {
			belvitra$data().deserializeNBT(
					((Player) (Object) this).registryAccess(),
					tag.getCompound("BelviTra"));
		}
	}

	@Inject(method = "getArmorSlots", at = @At("RETURN"), cancellable = true)
	private void all(CallbackInfoReturnable<Iterable<ItemStack>> ci) {
		if (EquipmentContext.active((Player) (Object) this)) {
			// Inside an EquipmentContext the vanilla list is discarded and the context's armor
			// replaces it.
			ci.setReturnValue(EquipmentContext.armor((Player) (Object) this));
		} else {
			// Outer pieces are appended after the vanilla ones; Iterables.concat builds a lazy
			// view rather than a copy.
			ci.setReturnValue(Iterables.concat(ci.getReturnValue(), this.belvitra$data().armor()));
		}
	}

	@Inject(method = "getItemBySlot", at = @At("HEAD"), cancellable = true)
	private void renderOuter(EquipmentSlot slot, CallbackInfoReturnable<ItemStack> ci) {
		// The render check comes first, so while this player's outer layer renders, the outer item
		// wins even inside an EquipmentContext. Slots with a negative ArmorData index, such as
		// hands, always go to vanilla.
		if (RenderContext.OUTER.get() == (Object) this && ArmorData.index(slot) >= 0) {
			ci.setReturnValue(this.belvitra$data().get(slot));
		} else if (ArmorData.index(slot) >= 0 && EquipmentContext.active((Player) (Object) this)) {
			ci.setReturnValue(EquipmentContext.get((Player) (Object) this, slot));
		}
	}

	@Inject(method = "hurtHelmet", at = @At("HEAD"), cancellable = true)
	private void helmet(DamageSource source, float amount, CallbackInfo ci) {
		// Vanilla helmet wear is cancelled outright, and only the outer head slot is passed on.
		ci.cancel();
		this.damageOuter(source, amount, new EquipmentSlot[] { EquipmentSlot.HEAD });
	}

	@Inject(method = "hurtArmor", at = @At("HEAD"), cancellable = true)
	private void damage(DamageSource source, float amount, CallbackInfo ci) {
		ci.cancel();
		this.damageOuter(source, amount, ArmorData.SLOTS);
	}

	@Unique
	private void damageOuter(DamageSource source, float amount, EquipmentSlot[] slots) {
		Player player = (Player) (Object) this;
		// No wear on the client, in creative mode, or for zero or negative amounts.
		if (player.level().isClientSide || player.isCreative() || amount <= 0) {
			return;
		}
		// Empty outer slots are dropped, so the hook gets only worn pieces; the array may end up
		// empty.
		EquipmentSlot[] worn = Arrays.stream(slots)
				.filter(slot -> !this.belvitra$data().get(slot).isEmpty())
				.toArray(EquipmentSlot[]::new);
		// While this context is open, getItemBySlot answers armor slots from EquipmentContext.
		// try-with-resources closes the context even if the hook throws.
		try (var ignored = EquipmentContext.outer(player, 1)) {
			// Durability loss is amount / 4 truncated, with a minimum of 1: amount 3 gives 1,
			// amount 10 gives 2.
			CommonHooks.onArmorHurt(
					source,
					worn,
					(int) Math.max(1, amount / 4),
					player);
		}
	}

}
