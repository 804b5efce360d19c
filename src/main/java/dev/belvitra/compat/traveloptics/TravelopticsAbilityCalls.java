/*
 * Forwards armor damage events to static handler methods on external armor classes named by
 * TravelopticsEquipment constants. Each public method chooses the chest stack to pass, preferring
 * a matching piece from either layer over the caller's original. invoke then resolves the handler
 * by name, caches it, calls it reflectively and rethrows any failure as unchecked.
 */
package dev.belvitra.compat.traveloptics;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class TravelopticsAbilityCalls {
    /**
     * Keys take the form owner#method#parameterCount, for example RIPTIDE +
     * "#onPlayerTakeDamage#3" for riptideHurt.
     */
    private static final ConcurrentHashMap<String, Method> METHODS = new ConcurrentHashMap<>();
    private static final Class<?>[] PIECE = {Player.class, ItemStack.class};
    private static final Class<?>[] RIPTIDE_HURT = {Player.class, ItemStack.class, Entity.class};
    private static final Class<?>[] TECTONIC_HURT = {Player.class, ItemStack.class, Float.TYPE};

    private TravelopticsAbilityCalls() {}

    public static void riptideAqua(Player player, ItemStack original) {
        invoke(TravelopticsEquipment.RIPTIDE, "onPlayerDealAquaDamage", PIECE, player,
                chest(player, original, TravelopticsEquipment.RIPTIDE));
    }

    public static void riptideLightning(Player player, ItemStack original) {
        invoke(TravelopticsEquipment.RIPTIDE, "onPlayerDealLightningDamage", PIECE, player,
                chest(player, original, TravelopticsEquipment.RIPTIDE));
    }

    public static void riptideHurt(Player player, ItemStack original, Entity source) {
        invoke(TravelopticsEquipment.RIPTIDE, "onPlayerTakeDamage", RIPTIDE_HURT, player,
                chest(player, original, TravelopticsEquipment.RIPTIDE), source);
    }

    public static void tectonicHurt(Player player, ItemStack original, float amount) {
        invoke(TravelopticsEquipment.TECTONIC, "onPlayerTakeDamage", TECTONIC_HURT, player,
                chest(player, original, TravelopticsEquipment.TECTONIC), amount);
    }

    private static ItemStack chest(Player player, ItemStack original, String owner) {
        ItemStack current = TravelopticsEquipment.find(player, EquipmentSlot.CHEST, owner);
        // find may return a non-matching worn piece, so the match is checked again, and the
        // original stack is used when neither layer holds the owner's armor.
        return TravelopticsEquipment.matches(current, owner) ? current : original;
    }

    private static void invoke(String owner, String methodName, Class<?>[] types, Object... args) {
        String key = owner + "#" + methodName + "#" + types.length;
        // When the lookup throws inside computeIfAbsent, no entry is stored, so the next call
        // tries the lookup again.
        Method method = METHODS.computeIfAbsent(key, ignored -> {
            try {
                // Passing false loads the class without initializing it; initialization happens on
                // the first static invoke.
                return Class.forName(owner, false, TravelopticsAbilityCalls.class.getClassLoader())
                        .getMethod(methodName, types);
            } catch (ReflectiveOperationException exception) {
                throw new IllegalStateException("Unsupported Traveloptics ability API: " + key, exception);
            }
        });
        try {
            method.invoke(null, args);
        } catch (InvocationTargetException exception) {
            // Exceptions and errors thrown by the handler itself come back unwrapped. Only checked
            // causes are wrapped together with the key.
            Throwable cause = exception.getCause();
            if (cause instanceof RuntimeException runtime) {
                throw runtime;
            }
            if (cause instanceof Error error) {
                throw error;
            }
            throw new IllegalStateException("Traveloptics ability failed: " + key, cause);
        } catch (ReflectiveOperationException exception) {
            throw new IllegalStateException("Cannot invoke Traveloptics ability: " + key, exception);
        }
    }
}
