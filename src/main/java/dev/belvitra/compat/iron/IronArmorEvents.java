/*
 * Acts on damage already dealt: when a player hits a target with fire magic while wearing the
 * chestplate in the outer chest layer, not in the normal chest slot, and its item is off cooldown,
 * the spell mod's immolate method is called on the target through reflection. The reflected method
 * is looked up on the first qualifying hit and cached in a static field. Any lookup or invoke
 * failure sets a flag that turns the handler off from then on.
 */
package dev.belvitra.compat.iron;

import com.mojang.logging.LogUtils;

import dev.belvitra.BelviTra;

import java.lang.reflect.Method;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

/**
 * Compatibility with Iron's Spells 'n Spellbooks' Infernal Sorcerer chestplate. When it is worn
 * only in the outer chest slot, its immolate effect is applied to targets hit by fire magic.
 */
@EventBusSubscriber(modid = "belvitra")
public final class IronArmorEvents {
	private static final ResourceLocation CHESTPLATE = ResourceLocation.fromNamespaceAndPath(
			"irons_spellbooks",
			"infernal_sorcerer_chestplate");
	private static final ResourceKey<DamageType> FIRE_MAGIC = ResourceKey.create(
			Registries.DAMAGE_TYPE,
			ResourceLocation.fromNamespaceAndPath("irons_spellbooks", "fire_magic"));

	/**
	 * Null until the first qualifying hit resolves it, then reused for every later call.
	 */
	private static Method addImmolateStack;
	/**
	 * Never cleared here, so one reflective failure stops all later handling.
	 */
	private static boolean disabled;

	private IronArmorEvents() {
	}

	@SubscribeEvent
	public static void outerInfernalSorcerer(LivingDamageEvent.Post event) {
		// Cheapest checks first: client-side copies of the event, damage that is not fire magic,
		// and damage whose source entity is not a player all return early.
		if (disabled
				|| event.getEntity().level().isClientSide
				|| !event.getSource().is(FIRE_MAGIC)
				|| !(event.getSource().getEntity() instanceof Player attacker)) {
			return;
		}
		var outer = BelviTra.data(attacker).get(EquipmentSlot.CHEST);
		if (!CHESTPLATE.equals(BuiltInRegistries.ITEM.getKey(outer.getItem()))) {
			return;
		}
		// If the same chestplate also sits in the normal chest slot, nothing happens here. The
		// cooldown is checked on the outer item.
		var primary = attacker.getInventory().getArmor(EquipmentSlot.CHEST.getIndex());
		if (CHESTPLATE.equals(BuiltInRegistries.ITEM.getKey(primary.getItem()))
				|| attacker.getCooldowns().isOnCooldown(outer.getItem())) {
			return;
		}
		try {
			if (addImmolateStack == null) {
				Class<?> type = Class.forName("io.redspace.ironsspellbooks.effect.ImmolateEffect");
				addImmolateStack = type.getMethod("addImmolateStack", LivingEntity.class, Entity.class);
			}
			// The method is static, so the receiver is null; the arguments are the damaged entity
			// and the attacking player, matching the (LivingEntity, Entity) signature looked up
			// above.
			addImmolateStack.invoke(null, event.getEntity(), attacker);
		} catch (ReflectiveOperationException | LinkageError ex) {
			// LinkageError covers failures to load the spell mod's classes. Because the flag makes
			// later calls return at the first check, the warning is logged once.
			disabled = true;
			LogUtils.getLogger().warn(
					"Layered Armor API could not apply Iron's outer Infernal Sorcerer effect; adapter disabled",
					ex);
		}
	}
}
