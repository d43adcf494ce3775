// Stand-in for Minecraft's DamageTypes (not shipped): the attack types the mod checks.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;

public class DamageTypes {
    public static final ResourceKey<DamageType> f_268566_ = ResourceKey.of("player_attack");
    public static final ResourceKey<DamageType> f_268464_ = ResourceKey.of("mob_attack");
    public static final ResourceKey<DamageType> f_268511_ = ResourceKey.of("mob_attack_no_aggro");
}
