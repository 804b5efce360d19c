// Stand-in for Minecraft's ClientLevel: the client's copies of entities by id.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final Map<Integer, Entity> entities = new HashMap<>();

    public ClientLevel() {
        super(true);
    }

    public Entity getEntity(int id) { return entities.get(id); }
    public void addEntity(Entity entity) { entities.put(entity.getId(), entity); }
}
