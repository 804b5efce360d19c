// Stand-in for a Cataclysm ability armor piece: its key sends MessageArmorKey; the ability wears the piece and starts a cooldown.
package com.github.L_Ender.cataclysm.items;

import com.github.L_Ender.cataclysm.message.MessageArmorKey;

import net.minecraft.client.KeyMapping;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;

public class AbilityArmorItem extends ArmorItem implements KeybindUsingArmor {
    private final KeyMapping key;
    private final int keyType;

    public AbilityArmorItem(Type type, KeyMapping key, int keyType) {
        super(type, 3, 2, new Properties().durability(500));
        this.key = key;
        this.keyType = keyType;
    }

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        if (level.isClientSide && entity instanceof Player && key.consumeClick()) {
            PacketDistributor.sendToServer(new MessageArmorKey(getEquipmentSlot().ordinal(), keyType));
        }
    }

    @Override
    public void onKeyPacket(Player player, ItemStack stack, int type) {
        player.getItemBySlot(getEquipmentSlot()).hurtAndBreak(1, player, getEquipmentSlot());
        player.getCooldowns().addCooldown(this, 100);
    }
}
