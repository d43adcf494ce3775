// Stand-in for Tetra's RepairSchematic (not shipped): the item it repairs and that item's key.
package se.mickelus.tetra.module.schematic;

import se.mickelus.tetra.items.modular.IModularItem;

public record RepairSchematic(IModularItem item, String key) {
}
