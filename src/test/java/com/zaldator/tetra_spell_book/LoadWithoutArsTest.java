/*
 * Loads tetra without Ars Nouveau and checks that the crossbow field stays null and that the item
 * registry then holds only the spell book, so the mod still loads when that dependency is missing.
 */
package com.zaldator.tetra_spell_book;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.zaldator.tetra_spell_book.Register.ARSItemRegister;
import java.util.Set;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.HostLoader;
import org.junit.jupiter.api.Test;

class LoadWithoutArsTest {
    @Test
    void loadsWithoutTheCrossbow() throws Exception {
        HostLoader.load("tetra");
        assertNull(ARSItemRegister.MODULAR_ArsSpellCrossBow);
        assertEquals(Set.of(new ResourceLocation("tetra_spell_book", "tetra_spell_book")), BuiltInRegistries.f_257033_.m_6566_());
    }
}
