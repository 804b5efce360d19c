/*
 * Turns another mod's armor ability-key messages into this mod's own packet and replays them
 * against armor worn in the extra layer. On the client, forward picks out the foreign key message
 * while an EquipmentContext names a layered slot, and sends an ArmorAbility packet carrying the
 * slot, the key and the item id. activate then checks that packet again against the player's
 * stored layer and calls the item's key handler reflectively inside a new EquipmentContext, so
 * that equipment lookups made during the call see that slot.
 */
package dev.belvitra.compat;

import com.mojang.logging.LogUtils;

import dev.belvitra.ArmorData;
import dev.belvitra.BelviTra;
import dev.belvitra.Packets;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

public final class ArmorAbilityBridge {
    /**
     * For each item class, this holds the key handler if the class implements the external keybind
     * interface, or empty otherwise. The interface is loaded without initialising, through the
     * item class's own loader, and a failed lookup is cached as empty as well.
     */
    private static final ClassValue<Optional<Method>> PRESS = new ClassValue<>() {
        @Override
        protected Optional<Method> computeValue(Class<?> type) {
            try {
                var api = Class.forName("com.github.L_Ender.cataclysm.items.KeybindUsingArmor", false, type.getClassLoader());
                return api.isAssignableFrom(type)
                        ? Optional.of(api.getMethod("onKeyPacket", Player.class, ItemStack.class, int.class))
                        : Optional.empty();
            } catch (ReflectiveOperationException ignored) {
                return Optional.empty();
            }
        }
    };
    /**
     * Records the last tick each slot fired, per player; the weak keys let a player's entry be
     * dropped once nothing else holds the player.
     */
    private static final Map<Player, Map<Integer, Integer>> LAST = new WeakHashMap<>();

    public static boolean forward(CustomPacketPayload message) {
        var context = EquipmentContext.current();
        if (context == null || !context.player.level().isClientSide
                || !message.getClass().getName().equals("com.github.L_Ender.cataclysm.message.MessageArmorKey")) {
            return false;
        }
        try {
            int equipment = (int) message.getClass().getMethod("equipmentSlot").invoke(message);
            int type = (int) message.getClass().getMethod("typ").invoke(message);
            // Forwards only when the message targets the vanilla equipment slot of the layered
            // slot now in context; any other message returns false as unhandled.
            if (equipment != ArmorData.SLOTS[context.slot].ordinal()) return false;
            var item = BelviTra.data(context.player).getStackInSlot(context.slot);
            PacketDistributor.sendToServer(new Packets.ArmorAbility(
                    context.slot, type, BuiltInRegistries.ITEM.getKey(item.getItem())));
            return true;
        } catch (ReflectiveOperationException e) {
            LogUtils.getLogger().warn("Layered Armor: unsupported Cataclysm key protocol", e);
            // A message of the right class whose accessors can't be read is logged and still
            // reported as handled.
            return true;
        }
    }

    public static void activate(Player p, Packets.ArmorAbility packet) {
        if (!p.isAlive() || p.isSpectator() || packet.slot() < 0 || packet.slot() > 3) return;
        // Each slot only accepts its own ability key.
        int expected = switch (packet.slot()) {
            case 0 -> 5;
            case 1 -> 6;
            case 3 -> 7;
            default -> -1;
        };
        if (packet.key() != expected) return;
        var stack = BelviTra.data(p).getStackInSlot(packet.slot());
        // The item id sent with the packet must still match the stack now in that slot, or the
        // press is dropped.
        if (stack.isEmpty() || !packet.item().equals(BuiltInRegistries.ITEM.getKey(stack.getItem()))) return;
        var method = PRESS.get(stack.getItem().getClass());
        if (method.isEmpty()) return;
        // At most one activation per slot per tick.
        var times = LAST.computeIfAbsent(p, ignored -> new HashMap<>());
        // put stores the current tick and returns the previous one. With tickCount 120, the first
        // packet gets null and goes on, while a second packet in tick 120 gets 120 back and stops.
        if (Objects.equals(times.put(packet.slot(), p.tickCount), p.tickCount)) return;
        // The context is closed even if the call throws, which restores whatever context was
        // active before.
        try (var context = EquipmentContext.outer(p, packet.slot())) {
            method.get().invoke(stack.getItem(), p, stack, packet.key());
        } catch (ReflectiveOperationException e) {
            LogUtils.getLogger().warn("Layered Armor: Cataclysm exterior ability failed", e);
        }
    }
}
