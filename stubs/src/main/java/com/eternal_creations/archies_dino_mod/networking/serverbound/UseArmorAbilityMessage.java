// Stand-in for Archie's UseArmorAbilityMessage: runs the worn set's ability on the server.
package com.eternal_creations.archies_dino_mod.networking.serverbound;

import com.eternal_creations.archies_dino_mod.common.items.util.ADArmorItem;

import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public record UseArmorAbilityMessage() implements CustomPacketPayload {
    public static final Type<UseArmorAbilityMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("ec_ad", "use_armor_ability"));
    public static final StreamCodec<RegistryFriendlyByteBuf, UseArmorAbilityMessage> CODEC = StreamCodec.unit(new UseArmorAbilityMessage());

    @Override public Type<UseArmorAbilityMessage> type() { return TYPE; }

    public void execute(Player player) {
        Map<EquipmentSlot, ItemStack> set = ADArmorItem.getArmorSet(player);
        if (set.size() == 4) ((ADArmorItem) set.get(EquipmentSlot.HEAD).getItem()).executeInputPress(player);
    }
}
