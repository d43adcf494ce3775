/*
 * Adds no behaviour to Arrow; the (type, level) constructor is the factory that MTTModEntities
 * hands to its entity type builder.
 */
package com.zaldator.tetra_spell_book.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;

public class MTTMusketArrowEntity extends Arrow {
    public MTTMusketArrowEntity(EntityType<? extends Arrow> type, Level level) {
        super(type, level);
    }
}
