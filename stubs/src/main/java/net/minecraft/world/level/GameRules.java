// Stand-in for Minecraft's GameRules: boolean rules by key.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
    public static final Key<BooleanValue> RULE_KEEPINVENTORY = new Key<>("keepInventory");
    private final Map<Key<?>, Boolean> values = new HashMap<>();

    /**
     * Unset rules read false here, not their Minecraft defaults.
     */
    public boolean getBoolean(Key<BooleanValue> key) { return values.getOrDefault(key, false); }
    public void set(Key<BooleanValue> key, boolean value) { values.put(key, value); }

    public record Key<T>(String id) {
    }

    public static class BooleanValue {
    }
}
