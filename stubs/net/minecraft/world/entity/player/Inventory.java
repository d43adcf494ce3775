// Stand-in for Minecraft's Inventory (not shipped): the player's stacks.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> f_35974_ = new ArrayList<>();

    public void m_36057_(ItemStack stack) {
        f_35974_.removeIf(s -> s == stack);
    }
}
