/*
 * Item base class that adds one grey, translated line to its tooltip, keyed by a name taken from
 * the item's own registry id, ahead of whatever the parent class adds.
 */
package com.zaldator.tetra_spell_book.Register;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class TooltipItem extends Item {

    public TooltipItem(Properties properties) {
        super(properties);
    }

    // 获取物品名称的方法
    protected String getTooltipItemName() {
        // Uses the id this item was registered under, so the result only makes sense after
        // registration; subclasses can override this to change the key.
        ResourceLocation resourceLocation = BuiltInRegistries.f_257033_.m_7981_(this);
        return resourceLocation.m_135815_();
    }


    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents,
            TooltipFlag pIsAdvanced) {
        String itemName = getTooltipItemName();
        // A name of "foo" gives the key "tooltip.tetra_spell_book.foo.text"; colour 0xa0a0a0 has
        // red, green and blue all at 160, a mid grey.
        pTooltipComponents.add(Component.m_237115_("tooltip.tetra_spell_book." + itemName + ".text")
                .m_130938_(style -> style.m_131148_(TextColor.m_131266_(0xa0a0a0))));
        // This runs after the add, so the custom line comes before anything the parent appends.
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }
}
