/*
 * Registers the items that depend on Ars Nouveau, in their own deferred item register under the
 * "tetra_spell_book" namespace. register attaches that register to the given event bus and adds
 * the modular spell crossbow, but only when the "ars_nouveau" mod is loaded; otherwise nothing is
 * registered and MODULAR_ArsSpellCrossBow stays null. registerCommonMaterials registers through
 * whichever register it is passed and also records the result in CommonItem.
 */
package com.zaldator.tetra_spell_book.Register;

import com.zaldator.tetra_spell_book.Modular.ars.ModularArsSpellCrossBow;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ARSItemRegister {
    public static final DeferredRegister<Item> ArsITEM = DeferredRegister.create(Registries.f_256913_,
            "tetra_spell_book");
    public static List<RegistryObject<Item>> CommonItem = new ArrayList<>();

    public static RegistryObject<Item> registerCommonMaterials(DeferredRegister<Item> ITEM, String itemName,
                                                               Supplier<? extends Item> sup) {
        RegistryObject<Item> item = ITEM.register(itemName, sup);
        // The crossbow below is registered directly rather than through this method, so it never
        // enters this list.
        CommonItem.add(item);
        return item;
    }

    //性魔
    public static RegistryObject<Item> MODULAR_ArsSpellCrossBow;

    public static void register(IEventBus eventBus) {
        if (ModList.get().isLoaded("ars_nouveau")) {
            ArsITEM.register(eventBus);
            MODULAR_ArsSpellCrossBow = ArsITEM.register("modular_ars_spell_crossbow",
                    () -> new ModularArsSpellCrossBow(new Item.Properties().m_41487_(1).m_41486_()));
        }
    }

}
