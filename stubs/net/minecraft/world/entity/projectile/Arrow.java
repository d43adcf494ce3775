// Stand-in for Minecraft's Arrow (not shipped): a player's arrow can be picked up.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Arrow extends AbstractArrow {
    public Arrow(EntityType<? extends Arrow> type, Level level) {
        super(type, level);
    }

    public Arrow(Level level, LivingEntity shooter) {
        super(null, level);
        if (shooter instanceof Player) {
            f_36705_ = Pickup.ALLOWED;
        }
    }
}
