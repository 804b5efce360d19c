// Stand-in for Minecraft's GameEvent and its Context.
package net.minecraft.world.level.gameevent;

import net.minecraft.world.entity.Entity;

public class GameEvent {
    public record Context(Entity sourceEntity) {
    }
}
