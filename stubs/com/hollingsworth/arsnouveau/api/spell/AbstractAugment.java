// Stand-in for Ars Nouveau's AbstractAugment (not shipped): a glyph that changes the part before it.
package com.hollingsworth.arsnouveau.api.spell;

public abstract class AbstractAugment extends AbstractSpellPart {
    protected AbstractAugment(String id, int cost) {
        super(id, cost);
    }
}
