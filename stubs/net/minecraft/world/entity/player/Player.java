// Stand-in for Minecraft's Player (not shipped): abilities, an inventory, and its arrows.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public final Abilities f_36077_ = new Abilities();
    private final Inventory inventory = new Inventory();

    public Player(Level level) {
        super(null, level);
    }

    public Inventory m_150109_() {
        return inventory;
    }

    /** The first arrow stack in the inventory; a new arrow in creative; else empty. */
    public ItemStack m_6298_(ItemStack weapon) {
        for (ItemStack stack : inventory.f_35974_) {
            if (stack.m_41720_() instanceof ArrowItem) {
                return stack;
            }
        }
        return f_36077_.f_35937_ ? new ItemStack(Items.f_42412_) : ItemStack.f_41583_;
    }
}
