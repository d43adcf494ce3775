// Stand-in for Tetra's AttributeHelper (not shipped).
package se.mickelus.tetra.properties;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class AttributeHelper {
    public static final Multimap<Attribute, AttributeModifier> emptyMap = ImmutableMultimap.of();
}
