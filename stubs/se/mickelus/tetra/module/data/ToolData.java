// Stand-in for Tetra's ToolData (not shipped): only the type the crossbow's caches name.
package se.mickelus.tetra.module.data;

public class ToolData {
}
