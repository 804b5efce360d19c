// Stand-in for Minecraft's Items: the vanilla items this project's jobs use.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public final class Items {
    /**
     * A plain Item here, unlike Minecraft, where air is an AirItem tied to the air block.
     */
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item DIAMOND = register("diamond", new Item(new Item.Properties()));
    public static final Item DIAMOND_HELMET = armor("diamond_helmet", ArmorItem.Type.HELMET, 3, 2, 363);
    public static final Item DIAMOND_CHESTPLATE = armor("diamond_chestplate", ArmorItem.Type.CHESTPLATE, 8, 2, 528);
    public static final Item DIAMOND_LEGGINGS = armor("diamond_leggings", ArmorItem.Type.LEGGINGS, 6, 2, 495);
    public static final Item DIAMOND_BOOTS = armor("diamond_boots", ArmorItem.Type.BOOTS, 3, 2, 429);
    public static final Item NETHERITE_HELMET = armor("netherite_helmet", ArmorItem.Type.HELMET, 3, 3, 407);
    public static final Item NETHERITE_CHESTPLATE = armor("netherite_chestplate", ArmorItem.Type.CHESTPLATE, 8, 3, 592);
    public static final Item NETHERITE_LEGGINGS = armor("netherite_leggings", ArmorItem.Type.LEGGINGS, 6, 3, 555);
    public static final Item NETHERITE_BOOTS = armor("netherite_boots", ArmorItem.Type.BOOTS, 3, 3, 481);
    /** Flies while it has more than one point of durability left. */
    public static final Item ELYTRA = register("elytra", new Item(new Item.Properties().durability(432)) {
        @Override
        public boolean canElytraFly(ItemStack stack, LivingEntity entity) {
            return stack.getDamageValue() < stack.getMaxDamage() - 1;
        }
    });

    private static Item armor(String path, ArmorItem.Type type, int defense, float toughness, int durability) {
        return register(path, new ArmorItem(type, defense, toughness, new Item.Properties().durability(durability)));
    }

    private static Item register(String path, Item item) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.fromNamespaceAndPath("minecraft", path), item);
    }
}
