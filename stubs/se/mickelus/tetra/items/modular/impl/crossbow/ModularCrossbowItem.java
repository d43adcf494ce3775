// Stand-in for Tetra's ModularCrossbowItem (not shipped): only the projectile velocity formula.
package se.mickelus.tetra.items.modular.impl.crossbow;

public class ModularCrossbowItem {
    public static float getProjectileVelocity(double drawStrength, float velocityBonus) {
        return (float) (drawStrength / 6 * (1 + velocityBonus));
    }
}
