// Stand-in for Tetra's ItemEffect (not shipped): the effects the mod reads.
package se.mickelus.tetra.effect;

public record ItemEffect(String key) {
    public static final ItemEffect multishot = new ItemEffect("multishot");
    public static final ItemEffect velocity = new ItemEffect("velocity");
}
