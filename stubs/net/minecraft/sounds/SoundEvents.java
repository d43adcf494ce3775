// Stand-in for Minecraft's SoundEvents (not shipped): the crossbow sounds the mod plays.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_11841_ = new SoundEvent("item.crossbow.loading_end");
    public static final SoundEvent f_11840_ = new SoundEvent("item.crossbow.hit");
    public static final SoundEvent f_11847_ = new SoundEvent("item.crossbow.shoot");
}
