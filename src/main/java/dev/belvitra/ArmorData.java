/*
 * Holds a second set of four armor pieces, one item per slot, separate from the player's vanilla
 * equipment, and mirrors their attribute modifiers onto the player as transient modifiers. Any
 * slot edit raises the dirty flag through onContentsChanged. The changed method also compares a
 * fresh NBT snapshot with the one stored at its last positive answer, so callers can react once
 * per real change. After that, refreshAttributes removes every modifier it added on its previous
 * run before adding the current pieces' modifiers. Handler indices 0 to 3 line up with SLOTS and
 * with index.
 */
package dev.belvitra;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.ItemStackHandler;

/** Independent outer-armor inventory with four single-item slots. */
public final class ArmorData extends ItemStackHandler {
  /** Head, chest, legs and feet, in slot index order. */
  public static final EquipmentSlot[] SLOTS = {
    EquipmentSlot.HEAD,
    EquipmentSlot.CHEST,
    EquipmentSlot.LEGS,
    EquipmentSlot.FEET
  };

  /** Attribute modifiers currently applied to the player by this inventory. */
  private final List<Map.Entry<Holder<Attribute>, ResourceLocation>> applied
    = new ArrayList<>();

  /**
   * Snapshot stored by the last call to changed that returned true; later calls compare against
   * it.
   */
  private CompoundTag last = new CompoundTag();
  /**
   * Starts true so the first changed call reports a change even when the NBT equals the empty
   * snapshot. It is public so event handlers can force a recompute and resync.
   */
  public boolean dirty = true;

  public ArmorData() {
    // Four slots, indexed like SLOTS: 0 head, 1 chest, 2 legs, 3 feet.
    super(4);
  }

  @Override
  public int getSlotLimit(final int slot) {
    // A slot holds at most one item, even when the item itself stacks higher.
    return 1;
  }

  @Override
  public boolean isItemValid(final int slot, final ItemStack stack) {
    // Only emptiness is checked, so any item fits any slot here; the slot type is not matched
    // against the item.
    return !stack.isEmpty();
  }

  @Override
  protected void onContentsChanged(final int slot) {
    dirty = true;
  }

  /**
   * Any slot other than the four armor slots, such as MAINHAND, maps to -1, and get turns that
   * into an empty stack.
   */
  public static int index(final EquipmentSlot slot) {
    return switch (slot) {
      case HEAD -> 0;
      case CHEST -> 1;
      case LEGS -> 2;
      case FEET -> 3;
      default -> -1;
    };
  }

  public ItemStack get(final EquipmentSlot slot) {
    final int i = index(slot);
    return i < 0 ? ItemStack.EMPTY : getStackInSlot(i);
  }

  public List<ItemStack> armor() {
    return List.of(
      getStackInSlot(0),
      getStackInSlot(1),
      getStackInSlot(2),
      getStackInSlot(3)
    );
  }

  /** Returns whether the contents are dirty or their NBT changed, and records the snapshot. */
  public boolean changed(final HolderLookup.Provider registries) {
    // Comparing serialized NBT also catches edits made directly to a stack from getStackInSlot,
    // which never pass through onContentsChanged.
    final CompoundTag now = serializeNBT(registries);
    if (!dirty && now.equals(last)) return false;
    last = now.copy();
    dirty = false;
    return true;
  }

  /** Synchronizes piece attributes into the existing player vanilla attributes. */
  public void refreshAttributes(final Player p) {
    // Only the ids recorded on the previous call are removed, so a piece taken off loses its
    // bonus. An attribute the player lacks gives null and is skipped.
    for (final var old : applied) {
      final AttributeInstance instance = p.getAttribute(old.getKey());
      if (instance != null) instance.removeModifier(old.getValue());
    }
    applied.clear();

    for (int i = 0; i < 4; i++) {
      final int slot = i;
      getStackInSlot(i).forEachModifier(
        SLOTS[i],
        (attribute, modifier) -> {
          final AttributeInstance instance = p.getAttribute(attribute);
          // Modifiers are skipped when the player lacks the attribute or the amount is NaN or
          // infinite.
          if (instance == null || !Double.isFinite(modifier.amount())) return;

          // Example: slot 1, attribute minecraft:armor, modifier minecraft:armor.chest gives
          // belvitra:outer/1/minecraft/armor/minecraft/armor.chest; slot and source keep ids
          // apart from vanilla's and from each other.
          final String key = attribute.unwrapKey()
            .map(k -> k.location().toString().replace(':', '/'))
            .orElse("unknown");
          final ResourceLocation id = ResourceLocation.fromNamespaceAndPath(
            "belvitra",
            "outer/" + slot + "/" + key + "/"
              + modifier.id().getNamespace() + "/" + modifier.id().getPath()
          );
          // Removing the id first lets a repeated id replace the earlier modifier instead of being
          // added on top of one that is already present.
          instance.removeModifier(id);
          instance.addTransientModifier(new AttributeModifier(
            id,
            modifier.amount(),
            modifier.operation()
          ));
          // Recorded so the next refresh can remove exactly this modifier.
          applied.add(Map.entry(attribute, id));
        }
      );
    }
  }
}
