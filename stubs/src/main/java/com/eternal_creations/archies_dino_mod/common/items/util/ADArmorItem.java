// Stand-in for Archie's ADArmorItem: dinosaur armor whose full set gives a bonus and an ability.
package com.eternal_creations.archies_dino_mod.common.items.util;

import com.eternal_creations.archies_dino_mod.client.model.armor.DinoArmorModel;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

public class ADArmorItem extends ArmorItem implements IClientItemExtensions {
    private static final EquipmentSlot[] SLOTS = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
    private static DinoArmorModel model;

    public ADArmorItem(Type type) {
        super(type, 3, 1, new Properties().durability(400));
    }

    /** The four worn pieces when they are one set, else nothing. */
    public static Map<EquipmentSlot, ItemStack> getArmorSet(LivingEntity entity) {
        Map<EquipmentSlot, ItemStack> set = new EnumMap<>(EquipmentSlot.class);
        for (EquipmentSlot slot : SLOTS) {
            ItemStack stack = entity.getItemBySlot(slot);
            if (!(stack.getItem() instanceof ADArmorItem) || stack.getItem().getClass() != entity.getItemBySlot(EquipmentSlot.HEAD).getItem().getClass()) {
                return Map.of();
            }
            set.put(slot, stack);
        }
        return set;
    }

    public static boolean checkFullSet(LivingEntity entity, Class<?> type) {
        for (EquipmentSlot slot : SLOTS) if (!type.isInstance(entity.getItemBySlot(slot).getItem())) return false;
        return true;
    }

    /** The helmet of a full set gives its wearer regeneration. */
    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        if (getEquipmentSlot() == EquipmentSlot.HEAD && entity instanceof LivingEntity living && checkFullSet(living, getClass())) {
            living.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 40, 0), living);
        }
    }

    /** The set ability wears down the helmet in use and puts this piece on cooldown. */
    public void executeInputPress(Player player) {
        player.getItemBySlot(EquipmentSlot.HEAD).hurtAndBreak(1, player, EquipmentSlot.HEAD);
        player.getCooldowns().addCooldown(this, 20);
    }

    @Override
    public HumanoidModel<?> getHumanoidArmorModel(LivingEntity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> original) {
        if (model == null) model = new DinoArmorModel(new EntityModelSet().bakeLayer(ModelLayers.PLAYER_OUTER_ARMOR));
        return model;
    }
}
