// Stand-in for Minecraft's ServerLevel: the entities added to the world.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.gameevent.vibrations.VibrationSystem;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public final List<Entity> entities = new ArrayList<>();
    public final List<VibrationSystem.Listener> listeners = new ArrayList<>();

    public ServerLevel() {
        super(false);
    }

    /** A game event reaches every vibration listener. */
    public void gameEvent(GameEvent event, Vec3 pos, GameEvent.Context context) {
        // Every listener hears it at any distance; Minecraft notifies only listeners in range of
        // the position.
        for (VibrationSystem.Listener listener : listeners) listener.handleGameEvent(this, event, context, pos);
    }

    public boolean addFreshEntity(Entity entity) {
        return entities.add(entity);
    }
}
