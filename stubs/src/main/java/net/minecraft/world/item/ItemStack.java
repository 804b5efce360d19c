// Stand-in for Minecraft's ItemStack: item, count, damage, enchantments, custom data; saved to NBT with those as components.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.capabilities.ItemCapability;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0);
    private final Item item;
    private int count, damage;
    private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();
    private CompoundTag customData = new CompoundTag();

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public boolean is(Item other) { return getItem() == other; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int count) { this.count = count; }
    public void shrink(int amount) { count -= amount; }
    public int getMaxStackSize() { return getItem().maxStackSize; }
    public int getMaxDamage() { return getItem().maxDamage; }
    public int getDamageValue() { return damage; }
    /**
     * Only the lower bound is clamped, while vanilla also caps damage at the item's max damage.
     */
    public void setDamageValue(int damage) { this.damage = Math.max(0, damage); }
    public Map<Enchantment, Integer> getEnchantments() { return isEmpty() ? Map.of() : enchantments; }
    public void enchant(Enchantment enchantment, int level) { enchantments.put(enchantment, level); }
    /** The custom data component, where mods keep their own values for this stack. */
    public CompoundTag getCustomData() { return isEmpty() ? new CompoundTag() : customData; }
    public Component getHoverName() { return Component.translatable(getItem().getDescriptionId()); }

    public ItemStack copy() {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        copy.enchantments.putAll(enchantments);
        copy.customData = customData.copy();
        return copy;
    }

    public void inventoryTick(Level level, Entity entity, int slot, boolean selected) {
        if (!isEmpty()) item.inventoryTick(this, level, entity, slot, selected);
    }

    public void forEachModifier(EquipmentSlot slot, BiConsumer<Holder<Attribute>, AttributeModifier> action) {
        if (!isEmpty()) item.forEachModifier(slot, action);
    }

    public boolean canElytraFly(LivingEntity entity) {
        return !isEmpty() && item.canElytraFly(this, entity);
    }

    public <T> T getCapability(ItemCapability<T, Void> capability) {
        return isEmpty() ? null : capability.getCapability(this, null);
    }

    /** Adds damage; at max damage the stack breaks to empty. Items without durability are untouched. */
    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        // Unlike vanilla, Unbreaking and creative mode are not applied, and breaking empties the
        // whole stack instead of shrinking it by one.
        if (isEmpty() || getMaxDamage() <= 0 || amount <= 0) return;
        damage += amount;
        if (damage >= getMaxDamage()) {
            count = 0;
            damage = 0;
        }
    }

    public CompoundTag save(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        // Vanilla refuses to encode an empty stack, while here it writes the air id and the raw
        // count.
        tag.putString("id", BuiltInRegistries.ITEM.getKey(getItem()).toString());
        tag.putInt("count", count);
        CompoundTag components = new CompoundTag();
        if (damage > 0) components.putInt("minecraft:damage", damage);
        if (!enchantments.isEmpty()) {
            CompoundTag levels = new CompoundTag();
            enchantments.forEach((enchantment, level) -> levels.putInt(enchantment.id(), level));
            CompoundTag enchanted = new CompoundTag();
            enchanted.put("levels", levels);
            components.put("minecraft:enchantments", enchanted);
        }
        if (!customData.isEmpty()) components.put("minecraft:custom_data", customData.copy());
        if (!components.isEmpty()) tag.put("components", components);
        return tag;
    }

    public static ItemStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) {
        if (!tag.contains("id")) return EMPTY;
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(tag.getString("id"))),
                tag.getInt("count"));
        CompoundTag components = tag.getCompound("components");
        stack.damage = components.getInt("minecraft:damage");
        stack.customData = components.getCompound("minecraft:custom_data").copy();
        CompoundTag levels = components.getCompound("minecraft:enchantments").getCompound("levels");
        for (String id : levels.getAllKeys()) {
            Enchantment enchantment = Enchantments.byId(id);
            if (enchantment != null) stack.enchant(enchantment, levels.getInt(id));
        }
        return stack.isEmpty() ? EMPTY : stack;
    }

    @Override
    public String toString() {
        return getCount() + " " + BuiltInRegistries.ITEM.getKey(getItem());
    }
}
