// Stand-in for Ars Nouveau's SpellResolver (not shipped): casts when the entity's mana covers the
// spell's cost, or it is a creative player; expending takes the cost from the caster.
package com.hollingsworth.arsnouveau.api.spell;

import java.util.Map;
import java.util.WeakHashMap;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class SpellResolver {
    /** Each entity's mana (Ars Nouveau keeps it in a capability). */
    public static final Map<LivingEntity, Integer> MANA = new WeakHashMap<>();
    private final SpellContext context;

    public SpellResolver(SpellContext context) {
        this.context = context;
    }

    /** Silent resolvers send no chat message; this stand-in sends none at all. */
    public SpellResolver withSilent(boolean silent) {
        return this;
    }

    public boolean canCast(LivingEntity entity) {
        return isCreative(entity) || MANA.getOrDefault(entity, 0) >= context.spell.getCost();
    }

    public void expendMana() {
        if (!isCreative(context.caster)) {
            MANA.merge(context.caster, -context.spell.getCost(), Integer::sum);
        }
    }

    private static boolean isCreative(LivingEntity entity) {
        return entity instanceof Player player && player.f_36077_.f_35937_;
    }
}
