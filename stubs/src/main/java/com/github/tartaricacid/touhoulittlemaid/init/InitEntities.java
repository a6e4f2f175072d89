// Stand-in for Touhou Little Maid's entity types: the maid.
package com.github.tartaricacid.touhoulittlemaid.init;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraft.world.entity.EntityType;

public final class InitEntities {
    public static final EntityType<EntityMaid> MAID = new EntityType<>(EntityMaid::new, 0.6F, 1.5F);

    private InitEntities() {
    }
}
