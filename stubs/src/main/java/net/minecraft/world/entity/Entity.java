// Stand-in for Minecraft's Entity: id, level, position and tick count.
package net.minecraft.world.entity;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.Level;

public abstract class Entity {
    private static int nextId = 1;
    private int id = nextId++;
    public int tickCount;
    public double xo, zo;
    private double x, y, z;
    private boolean shiftKeyDown, underWater;
    protected Level level;

    protected Entity(Level level) {
        this.level = level;
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public Level level() { return level; }
    public RegistryAccess registryAccess() { return level.registryAccess(); }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    /**
     * Always true here, while vanilla's entity stays alive only until it is removed.
     */
    public boolean isAlive() { return true; }
    public boolean isDiscrete() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }
    public boolean isUnderWater() { return underWater; }
    public void setUnderWater(boolean underWater) { this.underWater = underWater; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Remembers the old position, then advances the tick count. */
    public void tick() {
        // Unlike vanilla, there is no yo, so the old y is not kept.
        xo = x;
        zo = z;
        tickCount++;
    }
}
