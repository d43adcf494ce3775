/*
 * Registers one entity type, the musket arrow, through a deferred register under the mod id, built
 * in MobCategory.MISC from MTTMusketArrowEntity's constructor. register must receive the mod event
 * bus, or MY_MUSKET_ARROW never resolves and the renderer lookup in ModTest fails.
 */
package com.zaldator.tetra_spell_book.entity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class MTTModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(Registries.f_256939_,
            "tetra_spell_book");

    /**
     * The constructor reference fits the builder's factory because MTTMusketArrowEntity takes
     * (EntityType, Level); the id string appears twice, once as the registry name and once in the
     * builder's final call.
     */
    public static final RegistryObject<EntityType<MTTMusketArrowEntity>> MY_MUSKET_ARROW = ENTITY_TYPES.register(
            "my_musket_arrow", () -> EntityType.Builder.<MTTMusketArrowEntity>m_20704_(MTTMusketArrowEntity::new,
                    MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20712_("my_musket_arrow"));

    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }
}
