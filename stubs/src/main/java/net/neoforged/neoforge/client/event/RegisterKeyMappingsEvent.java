// Stand-in for NeoForge's RegisterKeyMappingsEvent (mod bus).
package net.neoforged.neoforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.Event;

/**
 * Unlike NeoForge's event, this one keeps its keys in a static list.
 */
public class RegisterKeyMappingsEvent extends Event {
    public static final List<KeyMapping> MAPPINGS = new ArrayList<>();

    public void register(KeyMapping key) { MAPPINGS.add(key); }
}
