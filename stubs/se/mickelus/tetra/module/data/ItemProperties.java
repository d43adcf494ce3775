// Stand-in for Tetra's ItemProperties (not shipped): only the type the crossbow's caches name.
package se.mickelus.tetra.module.data;

public class ItemProperties {
}
