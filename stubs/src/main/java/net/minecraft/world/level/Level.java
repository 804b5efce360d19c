// Stand-in for Minecraft's Level: the side it runs on, its game rules and registries.
package net.minecraft.world.level;

import net.minecraft.core.RegistryAccess;

public abstract class Level {
    public final boolean isClientSide;
    private final GameRules gameRules = new GameRules();

    protected Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    public GameRules getGameRules() { return gameRules; }
    public RegistryAccess registryAccess() { return RegistryAccess.EMPTY; }
}
