// Stand-in for Netherman: the Azazel armor, its trophies and the boost packet.
package com.benji.netherman;

import com.benji.netherman.common.network.AzazelBoostPacket;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod("netherman")
public final class Netherman {
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, "netherman");
    public static final DeferredHolder<Item, Item> AZAZEL_CHESTPLATE = armor("azazel_chestplate", ArmorItem.Type.CHESTPLATE);

    static {
        armor("azazel_helmet", ArmorItem.Type.HELMET);
        armor("azazel_leggings", ArmorItem.Type.LEGGINGS);
        armor("azazel_boots", ArmorItem.Type.BOOTS);
        Supplier<Item> trophy = () -> new Item(new Item.Properties().durability(3));
        for (String path : new String[] {"azazel_trophy", "azazel_trophy_stage2", "azazel_trophy_stage3"}) ITEMS.register(path, trophy);
    }

    private static DeferredHolder<Item, Item> armor(String path, ArmorItem.Type type) {
        return ITEMS.register(path, () -> new ArmorItem(type, 4, 3, new Item.Properties().durability(600)));
    }

    public Netherman(IEventBus bus) {
        ITEMS.register(bus);
        bus.addListener((RegisterPayloadHandlersEvent e) -> e.registrar("1").playToServer(AzazelBoostPacket.TYPE, AzazelBoostPacket.CODEC, AzazelBoostPacket::handle));
    }
}
