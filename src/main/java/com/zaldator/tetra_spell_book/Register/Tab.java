/*
 * Declares one creative-mode tab, registered as "item" in the mod namespace and placed after a
 * built-in tab. Its title comes from the MoreModTetraTab translation key and its icon from
 * ItemRegister.TetraSpellBook. When the tab's contents are built, it adds each present entry of
 * ItemRegister.CommonItem. register must be given the mod event bus for the tab to exist.
 */
package com.zaldator.tetra_spell_book.Register;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class Tab {
    public static final DeferredRegister<CreativeModeTab> creative_mode_tab = DeferredRegister
            .create(Registries.f_279569_, "tetra_spell_book");
    public static final String MoreModTetraTab = "item_group.tetra_spell_book.tab";
    /**
     * The icon's method reference evaluates ItemRegister.TetraSpellBook.get() when this supplier
     * runs, so that item must already be registered by then.
     */
    public static final Supplier<CreativeModeTab> materials = creative_mode_tab.register("item",
            () -> CreativeModeTab.builder()
                    .withTabsBefore(CreativeModeTabs.f_256797_)
                    .m_257941_(Component.m_237115_(MoreModTetraTab))
                    .m_257737_(ItemRegister.TetraSpellBook.get()::m_7968_)
                    .m_257501_((itemDisplayParameters, output) -> {

                        // 当魔法物品不为空则添加至创造物品栏

                        for (RegistryObject<Item> item : ItemRegister.CommonItem) {
                            // Entries that are not present are skipped, so get() is never called
                            // on an empty registry object.
                            if (item.isPresent()){
                                output.m_246326_(item.get());
                            }
                        }

                    }).m_257652_());
    public static void register(IEventBus eventBus) {
        creative_mode_tab.register(eventBus);
    }
}
