package com.zaldator.tetra_spell_book.entity;

import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

public class MTTModClientSetup {
    public static void init(FMLClientSetupEvent event) {
        // Registration is deferred to the main thread; the raw EntityType cast lets the
        // constructor reference match the renderer's generic type.
        event.enqueueWork(() -> {
            EntityRenderers.m_174036_((EntityType) MTTModEntities.MY_MUSKET_ARROW.get(), MTTMusketArrowRenderer::new);
        });
    }
}
