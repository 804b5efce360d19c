// Stand-in for Minecraft's Attributes: armor and toughness.
package net.minecraft.world.entity.ai.attributes;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class Attributes {
    public static final Holder<Attribute> ARMOR = register("armor", new RangedAttribute(0, 0, 30));
    public static final Holder<Attribute> ARMOR_TOUGHNESS = register("armor_toughness", new RangedAttribute(0, 0, 20));
    /**
     * ALL has no vanilla counterpart; it lists just these two, which every LivingEntity here gets.
     */
    public static final List<Holder<Attribute>> ALL = List.of(ARMOR, ARMOR_TOUGHNESS);

    private static Holder<Attribute> register(String path, Attribute attribute) {
        ResourceKey<Registry<Attribute>> registry =
                ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("minecraft", "attribute"));
        return Holder.of(ResourceKey.create(registry, ResourceLocation.fromNamespaceAndPath("minecraft", path)), attribute);
    }
}
