// Stand-in for Minecraft's ServerPlayer: the server's player, who opens menus.
package net.minecraft.server.level;

import java.util.Collections;
import java.util.OptionalInt;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private int containerCounter;
    private final Set<Entity> tracking = Collections.newSetFromMap(new WeakHashMap<>());

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    public boolean isTracking(Entity entity) { return tracking.contains(entity); }
    public void startTracking(Entity entity) { tracking.add(entity); }

    /** Gives the menu the next container id, makes it the open one and opens it on this player's client. */
    public OptionalInt openMenu(MenuProvider provider) {
        containerCounter = containerCounter % 100 + 1;
        containerMenu = provider.createMenu(containerCounter, getInventory(), this);
        Minecraft client = Minecraft.getInstance();
        if (client.player != null && client.player.getId() == getId()) {
            client.openMenu(containerMenu.getType(), containerCounter, provider.getDisplayName());
        }
        return OptionalInt.of(containerCounter);
    }
}
