// Stand-in for Minecraft's VibrationSystem: a listener counts the game events it handles.
package net.minecraft.world.level.gameevent.vibrations;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;

public interface VibrationSystem {
    class Listener {
        public int received;

        public boolean handleGameEvent(ServerLevel level, GameEvent event, GameEvent.Context context, Vec3 pos) {
            received++;
            return true;
        }
    }
}
