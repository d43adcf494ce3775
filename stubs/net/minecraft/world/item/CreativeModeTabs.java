// Stand-in for Minecraft's CreativeModeTabs (not shipped): the vanilla tab the mod names.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;

public class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> f_256797_ = ResourceKey.of("combat");
}
