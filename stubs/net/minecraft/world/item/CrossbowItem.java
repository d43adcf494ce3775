// Stand-in for Minecraft's CrossbowItem (not shipped): use duration and power for the ticks drawn.
package net.minecraft.world.item;

import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;

public class CrossbowItem extends Item {
    public CrossbowItem(Properties properties) {
        super(properties);
    }

    /** Ticks to a full charge: 25, less 5 per Quick Charge level. */
    public static int m_40939_(ItemStack stack) {
        return 25 - 5 * EnchantmentHelper.m_44843_(Enchantments.f_44960_, stack);
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return m_40939_(stack) + 3;
    }

    public static float m_40853_(int useTime, ItemStack stack) {
        return Math.min(1.0F, (float) useTime / m_40939_(stack));
    }
}
