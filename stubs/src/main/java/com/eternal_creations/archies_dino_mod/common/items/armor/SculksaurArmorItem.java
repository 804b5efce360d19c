// Stand-in for Archie's Sculksaur armor.
package com.eternal_creations.archies_dino_mod.common.items.armor;

import com.eternal_creations.archies_dino_mod.common.items.util.ADArmorItem;

public class SculksaurArmorItem extends ADArmorItem {
    public SculksaurArmorItem(Type type) {
        super(type);
    }
}
