// Stand-in for NeoForge's EntityRenderersEvent (mod bus).
package net.neoforged.neoforge.client.event;

import java.util.Map;
import java.util.Set;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.neoforged.bus.api.Event;

public abstract class EntityRenderersEvent extends Event {
    public static class AddLayers extends EntityRenderersEvent {
        private final Map<PlayerSkin.Model, PlayerRenderer> skins;
        private final EntityModelSet models;

        public AddLayers(Map<PlayerSkin.Model, PlayerRenderer> skins, EntityModelSet models) {
            this.skins = skins;
            this.models = models;
        }

        public Set<PlayerSkin.Model> getSkins() { return skins.keySet(); }
        public PlayerRenderer getSkin(PlayerSkin.Model model) { return skins.get(model); }
        public EntityModelSet getEntityModels() { return models; }
    }
}
