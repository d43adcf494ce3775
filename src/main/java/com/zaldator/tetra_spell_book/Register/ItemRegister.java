/*
 * Registers the mod's items through one deferred register under the mod id; the spell book is its
 * only entry, and the creative-tab list starts from it. register must receive the mod event bus
 * before registration runs, or TetraSpellBook.get() has nothing to return.
 */
package com.zaldator.tetra_spell_book.Register;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ItemRegister {
    public static final DeferredRegister<Item> ITEM = DeferredRegister.create(Registries.f_256913_,
            "tetra_spell_book");
    /**
     * TooltipItem gives the book the single grey translatable tooltip line that ModTest checks
     * against the language file.
     */
    public static final RegistryObject<Item> TetraSpellBook = ITEM.register("tetra_spell_book",
            () -> new TooltipItem(new Item.Properties()));
    // The items shown in the creative tab, in this order.
    public static List<RegistryObject<Item>> CommonItem = new ArrayList<>(List.of(TetraSpellBook));

    public static void register(IEventBus eventBus) {
        ITEM.register(eventBus);
    }
}
