// Stand-in for Minecraft's DamageTypeTags.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public final class DamageTypeTags {
    public static final TagKey<DamageType> BYPASSES_ARMOR = new TagKey<>(ResourceLocation.fromNamespaceAndPath("minecraft", "bypasses_armor"));
    public static final TagKey<DamageType> DAMAGES_HELMET = new TagKey<>(ResourceLocation.fromNamespaceAndPath("minecraft", "damages_helmet"));
}
