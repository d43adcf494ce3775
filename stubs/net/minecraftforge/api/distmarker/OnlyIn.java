// Stand-in for Forge's OnlyIn (not shipped): marks client-only members; nothing strips them here.
package net.minecraftforge.api.distmarker;

public @interface OnlyIn {
    Dist value();
}
