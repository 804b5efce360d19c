// Stand-in for Traveloptics' server events: Riptide Sovereign and Tectonic Crest react to damage dealt and taken.
package com.gametechbc.traveloptics.events;

import com.gametechbc.traveloptics.item.armor.RiptideSovereignArmorItem;
import com.gametechbc.traveloptics.item.armor.TectonicCrestArmorItem;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

@EventBusSubscriber(modid = "traveloptics")
public final class ForgeServerEvents {
    public static final ResourceKey<DamageType> AQUA_MAGIC = ResourceKey.create(Registries.DAMAGE_TYPE,
            ResourceLocation.fromNamespaceAndPath("irons_spellbooks", "aqua_magic"));
    public static final ResourceKey<DamageType> LIGHTNING_MAGIC = ResourceKey.create(Registries.DAMAGE_TYPE,
            ResourceLocation.fromNamespaceAndPath("irons_spellbooks", "lightning_magic"));

    @SubscribeEvent
    public static void onLivingHurt(LivingDamageEvent.Post event) {
        Player attacker = event.getSource().getEntity() instanceof Player p ? p : null;
        Player player = attacker != null ? attacker : event.getEntity() instanceof Player p ? p : null;
        if (player == null) return;
        ItemStack chest = player.getItemBySlot(EquipmentSlot.CHEST);
        if (player == attacker) {
            if (!(chest.getItem() instanceof RiptideSovereignArmorItem)) return;
            if (event.getSource().is(AQUA_MAGIC)) RiptideSovereignArmorItem.onPlayerDealAquaDamage(player, chest);
            if (event.getSource().is(LIGHTNING_MAGIC)) RiptideSovereignArmorItem.onPlayerDealLightningDamage(player, chest);
            return;
        }
        if (chest.getItem() instanceof RiptideSovereignArmorItem) {
            RiptideSovereignArmorItem.onPlayerTakeDamage(player, chest, event.getSource().getEntity());
        }
        TectonicCrestArmorItem.onPlayerTakeDamage(player, chest, event.getNewDamage());
    }
}
