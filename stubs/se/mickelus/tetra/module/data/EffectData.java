// Stand-in for Tetra's EffectData (not shipped): only the type the crossbow's caches name.
package se.mickelus.tetra.module.data;

public class EffectData {
}
