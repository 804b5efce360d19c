// Stand-in for Archie's Coralosaur armor.
package com.eternal_creations.archies_dino_mod.common.items.armor;

import com.eternal_creations.archies_dino_mod.common.items.util.ADArmorItem;

public class CoralosaurArmorItem extends ADArmorItem {
    public CoralosaurArmorItem(Type type) {
        super(type);
    }
}
