// Stand-in for Ars Nouveau's Spell (not shipped): a list of glyphs.
package com.hollingsworth.arsnouveau.api.spell;

import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;

public class Spell {
    public final List<AbstractSpellPart> recipe;

    public Spell(AbstractSpellPart... recipe) {
        this.recipe = List.of(recipe);
    }

    public boolean isValid() {
        return !recipe.isEmpty();
    }

    public int getCost() {
        return recipe.stream().mapToInt(AbstractSpellPart::getCastingCost).sum();
    }

    /** How often augment stands in the run of augments right after the part at index. */
    public int getBuffsAtIndex(int index, @Nullable LivingEntity caster, AbstractAugment augment) {
        int count = 0;
        for (AbstractSpellPart part : recipe.subList(Math.min(index + 1, recipe.size()), recipe.size())) {
            if (!(part instanceof AbstractAugment)) {
                break;
            }
            count += part == augment ? 1 : 0;
        }
        return count;
    }
}
