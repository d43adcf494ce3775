/*
 * Binds MTTMusketArrowRenderer to the MY_MUSKET_ARROW entity type during client setup.
 */
package com.zaldator.tetra_spell_book.entity;

import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

public class MTTModClientSetup {
    public static void init(FMLClientSetupEvent event) {
        // Registration is deferred to the main thread.
        event.enqueueWork(() -> {
            // The constructor reference matches the renderer's single Context parameter.
            EntityRenderers.m_174036_(MTTModEntities.MY_MUSKET_ARROW.get(), MTTMusketArrowRenderer::new);
        });
    }
}
