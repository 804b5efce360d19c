// Stand-in for Traveloptics: its armor sets and their HUD overlays.
package com.gametechbc.traveloptics;

import com.gametechbc.traveloptics.item.armor.AbyssalHideArmorItem;
import com.gametechbc.traveloptics.item.armor.CursedWraithguardArmorItem;
import com.gametechbc.traveloptics.item.armor.DeeplingMageArmorItem;
import com.gametechbc.traveloptics.item.armor.ForlornHarbingerArmorItem;
import com.gametechbc.traveloptics.item.armor.MechanizedExoskeletonArmorItem;
import com.gametechbc.traveloptics.item.armor.PrimordialCrestArmorItem;
import com.gametechbc.traveloptics.item.armor.RiptideSovereignArmorItem;
import com.gametechbc.traveloptics.item.armor.TectonicCrestArmorItem;
import com.gametechbc.traveloptics.overlay.armor_overlay.AbyssalHideOverlay;
import com.gametechbc.traveloptics.overlay.armor_overlay.DarknessOverlay;
import com.gametechbc.traveloptics.overlay.armor_overlay.PhantomRageOverlay;
import com.gametechbc.traveloptics.overlay.armor_overlay.PlasmaFuelOverlay;
import com.gametechbc.traveloptics.overlay.armor_overlay.PrimordialCrestOverlay;

import java.util.Locale;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod("traveloptics")
public final class Traveloptics {
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, "traveloptics");

    static {
        set("abyssal_hide", AbyssalHideArmorItem::new);
        set("cursed_wraithguard", CursedWraithguardArmorItem::new);
        set("deepling_mage", DeeplingMageArmorItem::new);
        set("forlorn_harbinger", ForlornHarbingerArmorItem::new);
        set("mechanized_exoskeleton", MechanizedExoskeletonArmorItem::new);
        set("primordial_crest", PrimordialCrestArmorItem::new);
        set("riptide_sovereign", RiptideSovereignArmorItem::new);
        set("tectonic_crest", TectonicCrestArmorItem::new);
    }

    private static void set(String family, Function<ArmorItem.Type, Item> piece) {
        for (ArmorItem.Type type : ArmorItem.Type.values()) {
            ITEMS.register(family + "_" + type.name().toLowerCase(Locale.ROOT), () -> piece.apply(type));
        }
    }

    public Traveloptics(IEventBus bus) {
        ITEMS.register(bus);
        NeoForge.EVENT_BUS.addListener((RenderGuiEvent.Post e) -> {
            Minecraft mc = Minecraft.getInstance();
            if (mc.player == null) return;
            int w = mc.getWindow().getGuiScaledWidth(), h = mc.getWindow().getGuiScaledHeight();
            AbyssalHideOverlay.render(e.getGuiGraphics(), mc.player, w, h);
            DarknessOverlay.render(e.getGuiGraphics(), mc.player, w, h);
            PhantomRageOverlay.render(e.getGuiGraphics(), mc.player, w, h);
            PlasmaFuelOverlay.render(e.getGuiGraphics(), mc.player, w, h);
            PrimordialCrestOverlay.render(e.getGuiGraphics(), mc.player, w, h);
        });
    }
}
