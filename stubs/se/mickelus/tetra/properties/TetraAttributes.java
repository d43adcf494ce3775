// Stand-in for Tetra's TetraAttributes (not shipped): the crossbow attributes.
package se.mickelus.tetra.properties;

import com.google.common.base.Suppliers;
import java.util.function.Supplier;
import net.minecraft.world.entity.ai.attributes.Attribute;

/**
 * Plain instances outside any registry, where Tetra registers its attributes.
 */
public class TetraAttributes {
    public static final Supplier<Attribute> drawStrength = Suppliers.ofInstance(new Attribute("tetra.draw_strength"));
    public static final Supplier<Attribute> drawSpeed = Suppliers.ofInstance(new Attribute("tetra.draw_speed"));
}
