/*
 * Defines the custom payloads and their handlers: Open and ArmorAbility go from client to server,
 * and Sync goes from server to client. Each handler defers its work with enqueueWork, so it runs
 * on the main game thread rather than the network thread. Open leads to BelviTra.open,
 * ArmorAbility to ArmorAbilityBridge and Sync to ClientEvents.
 */
package dev.belvitra;

import dev.belvitra.compat.ArmorAbilityBridge;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public final class Packets {
	public record Open() implements CustomPacketPayload {
		public static final Type<Open> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(BelviTra.ID, "open"));
		/**
		 * Open has no fields, so the codec writes nothing and always decodes to the same shared
		 * instance.
		 */
		public static final StreamCodec<RegistryFriendlyByteBuf, Open> CODEC = StreamCodec.unit(new Open());
		@Override public Type<Open> type() { return TYPE; }
	}
	public record Sync(int entityId, CompoundTag tag) implements CustomPacketPayload {
		public static final Type<Sync> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(BelviTra.ID, "equipment"));
		public static final StreamCodec<RegistryFriendlyByteBuf, Sync> CODEC = StreamCodec.of(
					  (buf, p) -> { buf.writeVarInt(p.entityId); buf.writeNbt(p.tag); },
					  buf -> new Sync(buf.readVarInt(), buf.readNbt()));
		@Override public Type<Sync> type() { return TYPE; }
	}
	public record ArmorAbility(int slot, int key, ResourceLocation item) implements CustomPacketPayload {
		public static final Type<ArmorAbility> TYPE = new Type<>(
					  ResourceLocation.fromNamespaceAndPath(BelviTra.ID, "armor_ability"));
		public static final StreamCodec<RegistryFriendlyByteBuf, ArmorAbility> CODEC = StreamCodec.of(
					  (buf, p) -> { buf.writeByte(p.slot); buf.writeByte(p.key); buf.writeResourceLocation(p.item); },
					  buf -> new ArmorAbility(buf.readUnsignedByte(), buf.readUnsignedByte(), buf.readResourceLocation()));
		@Override public Type<ArmorAbility> type() { return TYPE; }
	}
	public static void ability(final ArmorAbility packet, final IPayloadContext context) { context.enqueueWork(() -> ArmorAbilityBridge.activate(context.player(), packet)); }
	/**
	 * The menu opens only while the player's own inventory is their open container, so a request
	 * made while another container is open is ignored.
	 */
	public static void open(final Open packet, final IPayloadContext context) { context.enqueueWork(() -> { if (context.player() instanceof ServerPlayer sp && sp.containerMenu == sp.inventoryMenu) BelviTra.open(sp); }); }
	public static void sync(final Sync packet, final IPayloadContext context) { context.enqueueWork(() -> ClientEvents.sync(packet)); }
}
