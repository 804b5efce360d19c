// Stand-in for Minecraft's BuiltInRegistries.
package net.minecraft.core.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;

public final class BuiltInRegistries {
    public static final MappedRegistry<Item> ITEM = new MappedRegistry<>(ResourceLocation.fromNamespaceAndPath("minecraft", "air"));
    public static final MappedRegistry<MenuType<?>> MENU = new MappedRegistry<>(null);
}
