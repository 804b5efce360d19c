// Stand-in for Cataclysm's MessageArmorKey: an armor ability key pressed for an equipment slot.
package com.github.L_Ender.cataclysm.message;

import com.github.L_Ender.cataclysm.items.KeybindUsingArmor;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record MessageArmorKey(int equipmentSlot, int typ) implements CustomPacketPayload {
    public static final Type<MessageArmorKey> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("cataclysm", "armor_key"));
    public static final StreamCodec<RegistryFriendlyByteBuf, MessageArmorKey> CODEC = StreamCodec.of(
            (buf, m) -> { buf.writeVarInt(m.equipmentSlot); buf.writeVarInt(m.typ); },
            buf -> new MessageArmorKey(buf.readVarInt(), buf.readVarInt()));

    @Override public Type<MessageArmorKey> type() { return TYPE; }

    /** Runs the ability of the piece worn in the message's slot. */
    public static void handle(MessageArmorKey message, IPayloadContext context) {
        context.enqueueWork(() -> {
            ItemStack stack = context.player().getItemBySlot(EquipmentSlot.values()[message.equipmentSlot]);
            if (stack.getItem() instanceof KeybindUsingArmor armor) armor.onKeyPacket(context.player(), stack, message.typ);
        });
    }
}
