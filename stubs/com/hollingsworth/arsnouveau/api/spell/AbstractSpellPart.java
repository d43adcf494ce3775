// Stand-in for Ars Nouveau's AbstractSpellPart (not shipped): a glyph with its mana cost.
package com.hollingsworth.arsnouveau.api.spell;

public abstract class AbstractSpellPart {
    public final String id;
    private final int cost;

    protected AbstractSpellPart(String id, int cost) {
        this.id = id;
        this.cost = cost;
    }

    public int getCastingCost() {
        return cost;
    }
}
