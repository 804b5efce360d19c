// Stand-in for Minecraft's DamageSource: a type key with its tags, an attacker and a weapon.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class DamageSource {
    private final ResourceKey<DamageType> type;
    private final Set<TagKey<DamageType>> tags;
    private final Entity entity;
    private final ItemStack weapon;

    public DamageSource(ResourceKey<DamageType> type, Set<TagKey<DamageType>> tags, Entity entity, ItemStack weapon) {
        this.type = type;
        this.tags = tags;
        this.entity = entity;
        this.weapon = weapon;
    }

    /**
     * Reads the constructor's tag set, not the damage type's registry holder as Minecraft does.
     */
    public boolean is(TagKey<DamageType> tag) { return tags.contains(tag); }
    public boolean is(ResourceKey<DamageType> key) { return type.equals(key); }
    public Entity getEntity() { return entity; }
    public ItemStack getWeaponItem() { return weapon; }
}
