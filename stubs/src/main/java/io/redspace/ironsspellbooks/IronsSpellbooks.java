// Stand-in for Iron's Spells 'n Spellbooks: its Infernal Sorcerer chestplate and fire-magic damage type.
package io.redspace.ironsspellbooks;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod(IronsSpellbooks.ID)
public final class IronsSpellbooks {
    public static final String ID = "irons_spellbooks";
    public static final ResourceKey<DamageType> FIRE_MAGIC = ResourceKey.create(Registries.DAMAGE_TYPE,
            ResourceLocation.fromNamespaceAndPath(ID, "fire_magic"));
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, ID);
    public static final DeferredHolder<Item, Item> INFERNAL_SORCERER_CHESTPLATE = ITEMS.register("infernal_sorcerer_chestplate",
            () -> new ArmorItem(ArmorItem.Type.CHESTPLATE, 8, 2, new Item.Properties().durability(500)));

    public IronsSpellbooks(IEventBus bus) {
        ITEMS.register(bus);
    }
}
