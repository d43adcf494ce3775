// Stand-in for Tetra's GuiModuleOffsets (not shipped): x, y pairs of the workbench's slot buttons.
package se.mickelus.tetra.gui;

public record GuiModuleOffsets(int... offsets) {
}
