/*
 * Reads energy and fluid levels from the items in four slots of a player's BelviTra data and sends
 * them to that player's client. tick only acts when tickCount is a multiple of five. It captures
 * the current metrics and sends them only if they differ from the last list sent to that player.
 * send forces a send, and forget clears the cached list. The packet codec writes the metric fields
 * in a fixed order. decode reads them back in that order, rejects out-of-range values, and passes
 * the result to ClientResourceHud on the client.
 */
package dev.belvitra.resource;

import dev.belvitra.BelviTra;
import dev.belvitra.client.resource.ClientResourceHud;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandlerItem;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public final class ResourceSync {
    /**
     * ENERGY and FLUID are the kind codes. Four slots times (one energy plus MAX_TANKS tanks)
     * gives at most 20 metrics, which equals MAX_METRICS.
     */
    public static final int ENERGY=0, FLUID=1, MAX_TANKS=4, MAX_METRICS=20;
    /**
     * Weak keys let a player entry be dropped once nothing else refers to that player.
     */
    private static final Map<ServerPlayer,List<Metric>> LAST_SENT=new WeakHashMap<>();
    private ResourceSync(){}

    /**
     * tank is always 0 for ENERGY metrics. For FLUID metrics it is the tank index.
     */
    public record Metric(int slot,ResourceLocation item,int kind,int tank,int amount,int capacity,Component label){}
    public record Packet(int playerId,List<Metric> metrics)implements CustomPacketPayload{
        public static final Type<Packet>TYPE=new Type<>(ResourceLocation.fromNamespaceAndPath(BelviTra.ID,"resources"));
        public static final StreamCodec<RegistryFriendlyByteBuf,Packet>CODEC=StreamCodec.of((b,p)->encode(b,p),Packet::decode);
        /**
         * Copying keeps the metric list immutable. List.copyOf throws if any element is null.
         */
        public Packet{metrics=List.copyOf(metrics);}
        @Override public Type<Packet> type(){return TYPE;}
        /**
         * The field order must match decode. slot, kind and tank fit in one byte each.
         */
        public static void encode(RegistryFriendlyByteBuf b,Packet p){b.writeVarInt(p.playerId);b.writeVarInt(p.metrics.size());for(Metric m:p.metrics){b.writeByte(m.slot);b.writeResourceLocation(m.item);b.writeByte(m.kind);b.writeByte(m.tank);b.writeVarInt(m.amount);b.writeVarInt(m.capacity);ComponentSerialization.STREAM_CODEC.encode(b,m.label);}}
        /**
         * The count is checked before the loop, so a count of 21 fails at once. Each metric is
         * validated only after all of its fields are read. For example, slot 4 or kind 2 throws.
         */
        public static Packet decode(RegistryFriendlyByteBuf b){int id=b.readVarInt(),count=b.readVarInt();if(count<0||count>MAX_METRICS)throw new IllegalArgumentException("Resource count");var out=new ArrayList<Metric>();for(int i=0;i<count;i++){int slot=b.readUnsignedByte();var item=b.readResourceLocation();int kind=b.readUnsignedByte(),tank=b.readUnsignedByte();int amount=b.readVarInt(),cap=b.readVarInt();var label=ComponentSerialization.STREAM_CODEC.decode(b);if(slot>3||kind>FLUID||tank>=MAX_TANKS||amount<0||cap<=0)throw new IllegalArgumentException("Resource metric");out.add(new Metric(slot,item,kind,tank,amount,cap,label));}return new Packet(id,out);}
        /**
         * enqueueWork runs the HUD update on the client's main thread, not the network thread.
         */
        public static void handle(Packet p,IPayloadContext c){c.enqueueWork(()->ClientResourceHud.accept(p));}
    }

    public static List<Metric> capture(Player player){
        // Slots are read in order 0 to 3, so the list order is stable, and the equality check in
        // tick relies on that.
        List<Metric>out=new ArrayList<>();for(int i=0;i<4;i++)out.addAll(captureItem(i,BelviTra.data(player).getStackInSlot(i)));return List.copyOf(out);
    }
    public static List<Metric> captureItem(int slot,ItemStack stack){
        // An out-of-range slot, an empty stack or a null registry key yields no metrics.
        if(slot<0||slot>3||stack.isEmpty())return List.of();var item=BuiltInRegistries.ITEM.getKey(stack.getItem());if(item==null)return List.of();List<Metric>out=new ArrayList<>();
        // An energy metric is only added when capacity is positive. The stored amount is clamped
        // at zero, so decode's checks accept it.
        IEnergyStorage energy=stack.getCapability(Capabilities.EnergyStorage.ITEM);if(energy!=null){int cap=energy.getMaxEnergyStored();if(cap>0)out.add(new Metric(slot,item,ENERGY,0,Math.max(0,energy.getEnergyStored()),cap,Component.translatable("resource.belvitra.energy")));}
        // A negative tank count reads no tanks. Zero-capacity tanks are skipped, so the indices
        // can have gaps, such as 0 and 2. An empty tank gets a generic label.
        IFluidHandlerItem fluid=stack.getCapability(Capabilities.FluidHandler.ITEM);if(fluid!=null)for(int t=0,n=Math.min(MAX_TANKS,Math.max(0,fluid.getTanks()));t<n;t++){int cap=fluid.getTankCapacity(t);if(cap<=0)continue;FluidStack fs=fluid.getFluidInTank(t);Component label=fs.isEmpty()?Component.translatable("resource.belvitra.fluid"):fs.getHoverName().copy();out.add(new Metric(slot,item,FLUID,t,Math.max(0,fs.getAmount()),cap,label));}
        return List.copyOf(out);
    }
    // Checks every 5 ticks and only sends when the captured metrics changed.
    public static void tick(ServerPlayer player){
        // Ticks 10 and 15 are checked, and ticks 11 to 14 return early. With no cached entry, get
        // returns null, so the first check always sends.
        if(player.tickCount%5!=0)return;var now=capture(player);if(!now.equals(LAST_SENT.get(player)))send(player,now);
    }
    public static void send(ServerPlayer player){send(player,capture(player));}
    /**
     * The cache is updated before the packet goes out, so the next tick compares against this
     * exact list.
     */
    private static void send(ServerPlayer player,List<Metric>metrics){LAST_SENT.put(player,metrics);PacketDistributor.sendToPlayer(player,new Packet(player.getId(),metrics));}
    /**
     * Once the entry is removed, the next checked tick sends again.
     */
    public static void forget(ServerPlayer player){LAST_SENT.remove(player);}
}
