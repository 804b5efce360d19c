// Stand-in for Netherman's AzazelBoostPacket: a wearer of the Azazel chestplate is boosted upward.
package com.benji.netherman.common.network;

import com.benji.netherman.Netherman;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record AzazelBoostPacket() implements CustomPacketPayload {
    public static final Type<AzazelBoostPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("netherman", "azazel_boost"));
    public static final StreamCodec<RegistryFriendlyByteBuf, AzazelBoostPacket> CODEC = StreamCodec.unit(new AzazelBoostPacket());

    @Override public Type<AzazelBoostPacket> type() { return TYPE; }

    public static void handle(AzazelBoostPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            ServerPlayer player = (ServerPlayer) context.player();
            ItemStack chest = player.getItemBySlot(EquipmentSlot.CHEST);
            if (chest.is(Netherman.AZAZEL_CHESTPLATE.get())) player.setPos(player.getX(), player.getY() + 2, player.getZ());
        });
    }
}
