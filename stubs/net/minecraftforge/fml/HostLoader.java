// Host loader (not shipped; stands in for Forge's mod loading): marks the loaded mods, constructs the
// @Mod class, fires the registry events for items, entity types and creative tabs, then client setup
// and its queued work. main takes the loaded mods' ids and prints what got registered.
package net.minecraftforge.fml;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Fires a RegisterEvent only for items, entity types and creative tabs, where Forge fires one for
 * every registry, and always fires client setup, which Forge does only on a client.
 */
public final class HostLoader {
    private static final List<ResourceKey<?>> REGISTRY_ORDER = List.of(Registries.f_256913_, Registries.f_256939_, Registries.f_279569_);

    public static void load(String... modIds) throws Exception {
        // Mods count as loaded from the given ids, not from the mods.toml files Forge reads.
        ModList.get().loaded.addAll(List.of(modIds));
        ClassLoader classLoader = HostLoader.class.getClassLoader();
        Path root = Path.of(classLoader.getResource("META-INF/mods.toml").toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace('/', '.');
                Class<?> type = Class.forName(name.substring(0, name.length() - ".class".length()), false, classLoader);
                if (type.isAnnotationPresent(Mod.class)) {
                    type.getConstructor().newInstance();
                }
            }
        }
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        REGISTRY_ORDER.forEach(key -> bus.post(new RegisterEvent(key)));
        List<Runnable> work = new ArrayList<>();
        bus.post(new FMLClientSetupEvent(work::add));
        work.forEach(Runnable::run);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> Registry<T> registry(ResourceKey<?> key) {
        return BuiltInRegistries.registry((ResourceKey) key);
    }

    public static void main(String[] args) throws Exception {
        load(args);
        System.out.println("loaded mods: " + String.join(", ", args));
        REGISTRY_ORDER.forEach(key -> System.out.println(key.location().m_135815_() + ": " + registry(key).m_6566_()));
        Registry<CreativeModeTab> tabs = registry(Registries.f_279569_);
        for (var id : tabs.m_6566_()) {
            List<String> items = tabs.m_7745_(id).getDisplayItems().stream().map(ItemStack::m_41720_).map(item -> String.valueOf(BuiltInRegistries.f_257033_.m_7981_(item))).toList();
            System.out.println("tab " + id + " display items: " + items);
        }
        Registry<Object> entityTypes = registry(Registries.f_256939_);
        System.out.println("renderers: " + EntityRenderers.PROVIDERS.keySet().stream().map(entityTypes::m_7981_).toList());
    }
}
