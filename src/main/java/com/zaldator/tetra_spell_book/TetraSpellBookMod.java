/*
 * Mod entry point: the constructor takes the mod event bus, hands it to each register in turn
 * (items, the Ars crossbow, the creative tab, the entity type), and adds the client-setup listener
 * that ModTest relies on to find the musket arrow renderer.
 */
package com.zaldator.tetra_spell_book;

import com.zaldator.tetra_spell_book.Register.ARSItemRegister;
import com.zaldator.tetra_spell_book.Register.ItemRegister;
import com.zaldator.tetra_spell_book.Register.Tab;
import com.zaldator.tetra_spell_book.entity.MTTModClientSetup;
import com.zaldator.tetra_spell_book.entity.MTTModEntities;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("tetra_spell_book")
public class TetraSpellBookMod {
    public TetraSpellBookMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ItemRegister.register(modEventBus);
        // Called even when Ars Nouveau is absent; LoadWithoutArsTest then expects
        // MODULAR_ArsSpellCrossBow to stay null and only the spell book item to be registered.
        ARSItemRegister.register(modEventBus);
        Tab.register(modEventBus);
        MTTModEntities.register(modEventBus);
        modEventBus.addListener(MTTModClientSetup::init);
    }
}
