// Stand-in for Cataclysm: its ability armor, keys and key message.
package com.github.L_Ender.cataclysm;

import com.github.L_Ender.cataclysm.items.AbilityArmorItem;
import com.github.L_Ender.cataclysm.message.MessageArmorKey;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod("cataclysm")
public final class Cataclysm {
    public static final KeyMapping HELMET_KEY = new KeyMapping("key.cataclysm.helmet_ability", InputConstants.Type.KEYSYM, 88, "key.categories.cataclysm");
    public static final KeyMapping CHESTPLATE_KEY = new KeyMapping("key.cataclysm.chestplate_ability", InputConstants.Type.KEYSYM, 86, "key.categories.cataclysm");
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, "cataclysm");
    public static final DeferredHolder<Item, Item> IGNITIUM_HELMET = ITEMS.register("ignitium_helmet",
            () -> new AbilityArmorItem(ArmorItem.Type.HELMET, HELMET_KEY, 5));
    public static final DeferredHolder<Item, Item> IGNITIUM_CHESTPLATE = ITEMS.register("ignitium_chestplate",
            () -> new AbilityArmorItem(ArmorItem.Type.CHESTPLATE, CHESTPLATE_KEY, 6));

    public Cataclysm(IEventBus bus) {
        ITEMS.register(bus);
        bus.addListener((RegisterPayloadHandlersEvent e) -> e.registrar("1").playToServer(MessageArmorKey.TYPE, MessageArmorKey.CODEC, MessageArmorKey::handle));
        bus.addListener((RegisterKeyMappingsEvent e) -> { e.register(HELMET_KEY); e.register(CHESTPLATE_KEY); });
    }
}
