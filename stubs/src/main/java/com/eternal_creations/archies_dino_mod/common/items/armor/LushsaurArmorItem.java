// Stand-in for Archie's Lushsaur armor.
package com.eternal_creations.archies_dino_mod.common.items.armor;

import com.eternal_creations.archies_dino_mod.common.items.util.ADArmorItem;

public class LushsaurArmorItem extends ADArmorItem {
    public LushsaurArmorItem(Type type) {
        super(type);
    }
}
