// Stand-in for Netherman's trophy events: a worn Azazel trophy heals its wearer and cracks when the wearer dies.
package com.benji.netherman.events;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "netherman")
public final class AzazelTrophyEvents {
    private static boolean trophy(ItemStack stack) {
        return BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath().startsWith("azazel_trophy");
    }

    /** A trophy wearer who hits something heals by one. */
    @SubscribeEvent
    public static void onLivingAttack(LivingDamageEvent.Post event) {
        if (event.getSource().getEntity() instanceof ServerPlayer player && trophy(player.getItemBySlot(EquipmentSlot.HEAD))) {
            player.setHealth(Math.min(20, player.getHealth() + 1));
        }
    }

    @SubscribeEvent
    public static void onPlayerDeath(LivingDropsEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            ItemStack head = player.getItemBySlot(EquipmentSlot.HEAD);
            if (trophy(head)) head.hurtAndBreak(1, player, EquipmentSlot.HEAD);
        }
    }

    /** A trophy wearer heals by one every second. */
    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player p = event.getEntity();
        if (p instanceof ServerPlayer player && player.tickCount % 20 == 0 && trophy(player.getItemBySlot(EquipmentSlot.HEAD))) {
            player.setHealth(Math.min(20, player.getHealth() + 1));
        }
    }
}
