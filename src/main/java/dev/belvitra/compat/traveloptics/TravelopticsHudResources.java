/*
 * Turns a stack from a supported family into a Gauge for a HUD bar by calling static manager
 * methods found by name under MANAGERS. Resource families read a current value and a maximum
 * field, while the other families read a named cooldown against a fixed capacity. Methods and
 * maxima are cached by manager and name. After any failure, that family is disabled from then on,
 * so read returns null without trying again.
 */
package dev.belvitra.compat.traveloptics;

import com.mojang.logging.LogUtils;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.item.ItemStack;

/** Reads the Traveloptics resources shown by its HUD overlays. */
public final class TravelopticsHudResources {
    private static final String MANAGERS = "com.gametechbc.traveloptics.data_manager.";

    /**
     * Every Gauge built by gauge has amount >= 0 and capacity > 0.
     */
    public record Gauge(String translationKey, int amount, int capacity, int color) {}

    private static final Map<String, Method> METHODS = new ConcurrentHashMap<>();
    private static final Map<String, Integer> MAXIMA = new ConcurrentHashMap<>();
    private static final Set<String> DISABLED = ConcurrentHashMap.newKeySet();

    private TravelopticsHudResources() {}

    public static Gauge read(ItemStack stack) {
        String family = TravelopticsHudEquipment.family(stack);
        // Null for stacks outside every family and for disabled families, so callers must handle
        // null.
        if (family == null || DISABLED.contains(family)) return null;
        try {
            return switch (family) {
                case "RiptideSovereignArmorItem" -> gauge("stormline", read("StormlineManager", "getStormline", stack),
                        maximum("StormlineManager", "MAX_STORMLINE_POINTS"), 0xFF63A8F2);
                case "ForlornHarbingerArmorItem" -> gauge("darkness", read("DarknessManager", "getDarkness", stack),
                        maximum("DarknessManager", "MAX_DARKNESS_POINTS"), 0xFF8F75D6);
                case "CursedWraithguardArmorItem" -> gauge("phantom_rage", read("PhantomRageManager", "getPhantomRage", stack),
                        maximum("PhantomRageManager", "MAX_RAGE_POINTS"), 0xFFE275BA);
                case "MechanizedExoskeletonArmorItem" -> gauge("plasma", read("PlasmaFuelManager", "getPlasmaFuel", stack),
                        maximum("PlasmaFuelManager", "MAX_PLASMA_POINTS"), 0xFF69DCE2);
                case "AbyssalHideArmorItem" -> cooldown(stack, "orbital_void", 0xFF9E7CDD);
                case "PrimordialCrestArmorItem" -> cooldown(stack, "seismic_ward", 0xFFE5B365);
                case "TectonicCrestArmorItem" -> cooldown(stack, "tectonic_ward", 0xFF7DC88A);
                default -> null;
            };
        } catch (ReflectiveOperationException | LinkageError | RuntimeException error) {
            // add returns true only on the first insertion, so each family logs its warning once.
            if (DISABLED.add(family)) {
                LogUtils.getLogger()
                        .warn("Layered Armor API: unsupported Traveloptics resource HUD API for {}", family, error);
            }
            return null;
        }
    }

    private static Gauge gauge(String key, int value, int maximum, int color) {
        // No gauge is made without a positive capacity. Negative readings are clamped, so value -3
        // with maximum 50 gives amount 0 of 50.
        if (maximum <= 0) return null;
        return new Gauge("hud.belvitra.resource." + key, Math.max(0, value), maximum, color);
    }

    private static Gauge cooldown(ItemStack stack, String key, int color)
            throws ReflectiveOperationException {
        Method method = method("CooldownsManager", "getCooldown", ItemStack.class, String.class);
        int value = ((Number)method.invoke(null, stack, key)).intValue();
        // The cooldown name is both the manager argument and the translation suffix, e.g.
        // "orbital_void" gives "hud.belvitra.resource.orbital_void", with capacity 400.
        return gauge(key, value, 400, color);
    }

    private static int read(String manager, String methodName, ItemStack stack)
            throws ReflectiveOperationException {
        // Any Number result is truncated by intValue. A null result throws NullPointerException,
        // which read catches, and the family is then disabled.
        return ((Number)method(manager, methodName, ItemStack.class).invoke(null, stack)).intValue();
    }

    private static int maximum(String manager, String field) throws ReflectiveOperationException {
        String key = manager + "#" + field;
        // Two threads may both resolve the same field before either caches it. Both store the same
        // value, so the cache stays consistent.
        Integer cached = MAXIMA.get(key);
        if (cached != null) return cached;
        Class<?> type = Class.forName(MANAGERS + manager, false, TravelopticsHudResources.class.getClassLoader());
        int maximum = type.getField(field).getInt(null);
        MAXIMA.put(key, maximum);
        return maximum;
    }

    private static Method method(String manager, String methodName, Class<?>... parameters)
            throws ReflectiveOperationException {
        String key = manager + "#" + methodName;
        Method cached = METHODS.get(key);
        if (cached != null) return cached;
        Class<?> type = Class.forName(MANAGERS + manager, false, TravelopticsHudResources.class.getClassLoader());
        Method method = type.getMethod(methodName, parameters);
        METHODS.put(key, method);
        return method;
    }
}
