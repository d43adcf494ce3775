// Stand-in for Minecraft's Enchantments (not shipped): the ones the mod reads.
package net.minecraft.world.item.enchantment;

public class Enchantments {
    public static final Enchantment f_44960_ = new Enchantment("quick_charge");
    public static final Enchantment f_44952_ = new Enchantment("infinity");
    public static final Enchantment f_44961_ = new Enchantment("piercing");
    public static final Enchantment f_44988_ = new Enchantment("power");
}
