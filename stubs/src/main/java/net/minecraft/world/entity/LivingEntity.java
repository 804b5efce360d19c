// Stand-in for Minecraft's LivingEntity: equipment, attributes, health, damage, effects, flight.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;

public abstract class LivingEntity extends Entity {
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
    private final Collection<MobEffectInstance> effects = new ArrayList<>();
    private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
    private float health = 20;
    protected boolean fallFlying;

    protected LivingEntity(Level level) {
        super(level);
        for (Holder<Attribute> attribute : Attributes.ALL) attributes.put(attribute, new AttributeInstance(attribute));
    }

    public abstract ItemStack getItemBySlot(EquipmentSlot slot);

    /** The slot an item is worn in: an armor piece's own, an elytra's chest, else the main hand. */
    public EquipmentSlot getEquipmentSlotForItem(ItemStack stack) {
        if (stack.getItem() instanceof ArmorItem armor) return armor.getEquipmentSlot();
        return stack.is(Items.ELYTRA) ? EquipmentSlot.CHEST : EquipmentSlot.MAINHAND;
    }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.get(attribute); }
    public double getAttributeValue(Holder<Attribute> attribute) { return attributes.get(attribute).getValue(); }
    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = health; }
    @Override public boolean isAlive() { return super.isAlive() && health > 0; }
    public boolean isFallFlying() { return fallFlying; }
    public Collection<MobEffectInstance> getActiveEffects() { return effects; }

    public boolean addEffect(MobEffectInstance effect, Entity source) {
        // Vanilla merges an effect that is already present and can refuse one; here every call
        // appends, so duplicates pile up.
        return effects.add(effect);
    }

    /** A helmet takes falling blocks; then armor absorption, enchantment protection, health; at 0 health, death. */
    public boolean hurt(DamageSource source, float amount) {
        // Unlike vanilla, there is no invulnerability time, shield blocking, absorption hearts or
        // knockback, so every hit on a living entity lands.
        if (!isAlive()) return false;
        if (source.is(DamageTypeTags.DAMAGES_HELMET) && !getItemBySlot(EquipmentSlot.HEAD).isEmpty()) {
            hurtHelmet(source, amount);
            amount *= 0.75F;
        }
        amount = getDamageAfterMagicAbsorb(source, getDamageAfterArmorAbsorb(source, amount));
        health = Math.max(0, health - amount);
        NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(this, source, amount));
        if (health <= 0) die(source);
        return true;
    }

    /** Collects the drops, lets the event change them, then adds them to the world. */
    public void die(DamageSource source) {
        // The list starts empty, while vanilla first fills it with loot and dropped equipment.
        Collection<ItemEntity> drops = new ArrayList<>();
        NeoForge.EVENT_BUS.post(new LivingDropsEvent(this, drops));
        if (level instanceof ServerLevel server) drops.forEach(server::addFreshEntity);
    }

    /** Moves the attribute modifiers of each slot whose item changed, as vanilla does every tick. */
    private void detectEquipmentUpdates() {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack now = getItemBySlot(slot), old = lastEquipment.getOrDefault(slot, ItemStack.EMPTY);
            // This compares by reference, while vanilla compares stack contents, so a stack
            // changed in place goes unnoticed here.
            if (now == old) continue;
            old.forEachModifier(slot, (attribute, modifier) -> getAttribute(attribute).removeModifier(modifier.id()));
            now.forEachModifier(slot, (attribute, modifier) -> {
                getAttribute(attribute).removeModifier(modifier.id());
                getAttribute(attribute).addTransientModifier(modifier);
            });
            lastEquipment.put(slot, now);
        }
    }

    protected float getDamageAfterArmorAbsorb(DamageSource source, float damage) {
        if (source.is(DamageTypeTags.BYPASSES_ARMOR)) return damage;
        hurtArmor(source, damage);
        float armor = (float) getAttributeValue(Attributes.ARMOR);
        float toughness = (float) getAttributeValue(Attributes.ARMOR_TOUGHNESS);
        float breakdown = 2 + toughness / 4;
        float effective = Math.max(armor - damage / breakdown, armor * 0.2F);
        return damage * (1 - Math.min(20, effective) / 25);
    }

    protected float getDamageAfterMagicAbsorb(DamageSource source, float damage) {
        // Unlike vanilla, neither Resistance nor the tags that bypass effects and enchantments are
        // checked.
        float protection = EnchantmentHelper.getDamageProtection(this, source);
        return damage * (1 - Math.min(20, protection) / 25);
    }

    protected void hurtArmor(DamageSource source, float amount) {
    }

    protected void hurtHelmet(DamageSource source, float amount) {
    }

    /** Keeps fall-flying only while the chest piece can fly. */
    private void updateFallFlying() {
        if (fallFlying && !getItemBySlot(EquipmentSlot.CHEST).canElytraFly(this)) fallFlying = false;
    }

    @Override
    public void tick() {
        super.tick();
        detectEquipmentUpdates();
        updateFallFlying();
    }

    /** Sneaking lowers how well others see this entity. */
    public double getVisibilityPercent(Entity looker) {
        // Vanilla also lowers this for invisibility and for a matching mob head.
        return isDiscrete() ? 0.8 : 1.0;
    }
}
