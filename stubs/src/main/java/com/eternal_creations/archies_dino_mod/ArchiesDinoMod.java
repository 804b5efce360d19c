// Stand-in for Archie's Dinosaurs: three dinosaur armor sets, the ability message and key.
package com.eternal_creations.archies_dino_mod;

import com.eternal_creations.archies_dino_mod.client.ADKeyMappings;
import com.eternal_creations.archies_dino_mod.common.items.armor.CoralosaurArmorItem;
import com.eternal_creations.archies_dino_mod.common.items.armor.LushsaurArmorItem;
import com.eternal_creations.archies_dino_mod.common.items.armor.SculksaurArmorItem;
import com.eternal_creations.archies_dino_mod.networking.serverbound.UseArmorAbilityMessage;

import java.util.function.Function;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod("ec_ad")
public final class ArchiesDinoMod {
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, "ec_ad");

    static {
        set("lushsaur", LushsaurArmorItem::new);
        set("sculksaur", SculksaurArmorItem::new);
        set("coralosaur", CoralosaurArmorItem::new);
    }

    private static void set(String family, Function<ArmorItem.Type, Item> piece) {
        for (ArmorItem.Type type : ArmorItem.Type.values()) {
            ITEMS.register(family + "_" + type.name().toLowerCase(java.util.Locale.ROOT), () -> piece.apply(type));
        }
    }

    public ArchiesDinoMod(IEventBus bus) {
        ITEMS.register(bus);
        bus.addListener((RegisterPayloadHandlersEvent e) -> e.registrar("1").playToServer(UseArmorAbilityMessage.TYPE,
                UseArmorAbilityMessage.CODEC, (m, context) -> context.enqueueWork(() -> m.execute(context.player()))));
        bus.addListener((RegisterKeyMappingsEvent e) -> e.register(ADKeyMappings.ARMOR_ABILITY));
        NeoForge.EVENT_BUS.addListener((ClientTickEvent.Post e) -> ADKeyMappings.HANDLER.run());
    }
}
