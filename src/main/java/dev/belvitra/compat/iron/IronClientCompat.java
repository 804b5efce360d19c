/*
 * On the client, when outer equipment changes, takes an NBT snapshot of the local player's layered
 * equipment with item damage removed. If the player or the snapshot differs from the last
 * successful refresh, it calls the spell mod's static selection update through reflection. The
 * last player is held in a weak reference, and the snapshot is stored only after a successful
 * invoke. The reflective lookup is attempted once, and a failure disables the adapter.
 */
package dev.belvitra.compat.iron;

import com.mojang.logging.LogUtils;

import dev.belvitra.BelviTra;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.entity.player.Player;
import net.neoforged.fml.ModList;

/**
 * Asks Iron's client to rebuild its spell selection manager when the local player's outer
 * equipment changes, ignoring durability-only changes.
 */
public final class IronClientCompat {
	private static Method updateSelection;
	/**
	 * Set before the lookup runs, so a throwing lookup is never retried; the disabled flag set in
	 * the catch also stops later calls.
	 */
	private static boolean lookupComplete;
	private static boolean disabled;

	private static WeakReference<Player> previousPlayer = new WeakReference<>(null);
	private static CompoundTag previousEquipment;

	private IronClientCompat() {
	}

	public static void onOuterEquipmentChanged() {
		if (disabled || !ModList.get().isLoaded("irons_spellbooks")) {
			return;
		}
		var player = Minecraft.getInstance().player;
		if (player == null) {
			return;
		}
		var snapshot = selectionRelevantEquipment(
				BelviTra.data(player).serializeNBT(player.registryAccess()));
		// Identity comparison: a different player object forces a refresh even when the equipment
		// snapshot is equal.
		if (previousPlayer.get() == player && snapshot.equals(previousEquipment)) {
			return;
		}
		try {
			if (!lookupComplete) {
				lookupComplete = true;
				Class<?> manager = Class.forName("io.redspace.ironsspellbooks.player.ClientMagicData");
				updateSelection = manager.getMethod("updateSpellSelectionManager");
			}
			if (updateSelection != null) {
				updateSelection.invoke(null);
				// Recorded only after invoke returns, so later changes are compared against the
				// last refresh that actually happened.
				previousPlayer = new WeakReference<>(player);
				previousEquipment = snapshot;
			}
		} catch (ReflectiveOperationException | LinkageError ex) {
			disabled = true;
			LogUtils.getLogger().warn(
					"Layered Armor API could not refresh Iron's spell selection; adapter disabled",
					ex);
		}
	}

	/** Copies the serialized equipment with item damage stripped from every stack. */
	static CompoundTag selectionRelevantEquipment(CompoundTag equipment) {
		// Works on a copy so the tag passed in is left unchanged.
		var snapshot = equipment.copy();
		// getList yields an empty list when Items is missing or holds no compounds, so the loop
		// then does nothing.
		for (var element : snapshot.getList("Items", Tag.TAG_COMPOUND)) {
			var stack = (CompoundTag) element;
			// Component format: minecraft:damage is removed, and an emptied components tag is
			// dropped so damaged and undamaged stacks compare equal. Example: {id, count,
			// components:{minecraft:damage:5}} becomes {id, count}.
			if (stack.contains("components", Tag.TAG_COMPOUND)) {
				var components = stack.getCompound("components");
				components.remove("minecraft:damage");
				if (components.isEmpty()) {
					stack.remove("components");
				}
			}
			// Same stripping for the older format, where damage is the Damage key under tag.
			if (stack.contains("tag", Tag.TAG_COMPOUND)) {
				var itemTag = stack.getCompound("tag");
				itemTag.remove("Damage");
				if (itemTag.isEmpty()) {
					stack.remove("tag");
				}
			}
		}
		return snapshot;
	}
}
