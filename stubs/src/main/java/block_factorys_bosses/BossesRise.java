// Stand-in for Bosses'Rise: its dragon bone armor and dragon skull.
package block_factorys_bosses;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod("block_factorys_bosses")
public final class BossesRise {
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, "block_factorys_bosses");

    static {
        ITEMS.register("dragon_bones_boots", () -> new ArmorItem(ArmorItem.Type.BOOTS, 4, 3, new Item.Properties().durability(700)));
        ITEMS.register("dragon_bones_leggings", () -> new ArmorItem(ArmorItem.Type.LEGGINGS, 7, 3, new Item.Properties().durability(700)));
        ITEMS.register("dragon_bones_chestplate", () -> new ArmorItem(ArmorItem.Type.CHESTPLATE, 9, 3, new Item.Properties().durability(700)));
        ITEMS.register("dragon_skull", () -> new ArmorItem(ArmorItem.Type.HELMET, 4, 3, new Item.Properties().durability(700)));
    }

    public BossesRise(IEventBus bus) {
        ITEMS.register(bus);
    }
}
