// Stand-in for Tetra's SchematicRegistry (not shipped): the registered schematics.
package se.mickelus.tetra.module;

import java.util.ArrayList;
import java.util.List;
import se.mickelus.tetra.module.schematic.RepairSchematic;

public class SchematicRegistry {
    public static final SchematicRegistry instance = new SchematicRegistry();
    public final List<RepairSchematic> schematics = new ArrayList<>();

    public void registerSchematic(RepairSchematic schematic) {
        schematics.add(schematic);
    }
}
