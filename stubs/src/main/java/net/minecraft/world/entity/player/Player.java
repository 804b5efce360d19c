// Stand-in for Minecraft's Player: inventory, menus, armor, saving and elytra start.
package net.minecraft.world.entity.player;

import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    public final InventoryMenu inventoryMenu;
    public AbstractContainerMenu containerMenu;
    private boolean creative, spectator;

    protected Player(Level level) {
        super(level);
        inventoryMenu = new InventoryMenu(inventory);
        containerMenu = inventoryMenu;
    }

    public Inventory getInventory() { return inventory; }
    public ItemCooldowns getCooldowns() { return cooldowns; }
    public boolean isCreative() { return creative; }
    public boolean isSpectator() { return spectator; }

    public void setGameMode(boolean creative, boolean spectator) {
        this.creative = creative;
        this.spectator = spectator;
    }

    /** Ticks the entity and the cooldowns, then posts the player's tick event. */
    @Override
    public void tick() {
        super.tick();
        inventory.tick();
        cooldowns.tick();
        // Only the Post event is posted, while NeoForge also posts a Pre event before the tick.
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return switch (slot.getType()) {
            case HAND -> slot == EquipmentSlot.MAINHAND ? inventory.getSelected() : inventory.offhand.get(0);
            case HUMANOID_ARMOR -> inventory.armor.get(slot.getIndex());
        };
    }

    public Iterable<ItemStack> getArmorSlots() {
        return inventory.armor;
    }

    public void addAdditionalSaveData(CompoundTag tag) {
        tag.put("Inventory", inventory.save());
    }

    public void readAdditionalSaveData(CompoundTag tag) {
        inventory.load(tag.getCompound("Inventory"));
    }

    /** Mixin targets: vanilla wears the armor here; PlayerMixin cancels both at their head. */
    @Override
    protected void hurtArmor(DamageSource source, float amount) {
    }

    @Override
    protected void hurtHelmet(DamageSource source, float amount) {
    }

    /** A melee hit, then the attacker's post-hit enchantment effects. */
    public void attack(Entity target) {
        // Every hit deals a fixed 1 damage, with no attack strength, critical hits or knockback as
        // vanilla reckons them.
        if (target instanceof LivingEntity living) living.hurt(new DamageSource(ResourceKey.create(Registries.DAMAGE_TYPE,
                ResourceLocation.fromNamespaceAndPath("minecraft", "player_attack")), Set.of(), this, getItemBySlot(EquipmentSlot.MAINHAND)), 1);
        EnchantmentHelper.doPostDamageEffects(this, target);
    }

    /** Mining speed, five times slower under water without aqua affinity. */
    public float getDestroySpeed() {
        // This takes no block and starts from 1, while vanilla also counts the tool, mining
        // effects and leaving the ground.
        return isUnderWater() && !EnchantmentHelper.hasAquaAffinity(this) ? 0.2F : 1;
    }

    /** Starts fall-flying when the chest piece can fly. */
    public boolean tryToStartFallFlying() {
        // Unlike vanilla, being on the ground, in water or levitating does not block the start.
        if (!fallFlying && getItemBySlot(EquipmentSlot.CHEST).canElytraFly(this)) {
            fallFlying = true;
            return true;
        }
        return false;
    }
}
