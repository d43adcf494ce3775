package com.zaldator.tetra_spell_book;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.zaldator.tetra_spell_book.Modular.ars.ModularArsSpellCrossBow;
import com.zaldator.tetra_spell_book.Register.ARSItemRegister;
import com.zaldator.tetra_spell_book.Register.ItemRegister;
import com.zaldator.tetra_spell_book.Util.MTTDamageSourceHelper;
import com.zaldator.tetra_spell_book.Util.TSBDamageSourceHelper;
import com.zaldator.tetra_spell_book.entity.MTTModEntities;
import com.zaldator.tetra_spell_book.entity.MTTMusketArrowEntity;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.HostLoader;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Checks what the mod's registration produces with tetra and Ars Nouveau loaded through
 * HostLoader: the registered items, creative tab, entity type and renderer, the spell book tooltip
 * and its language key, how the musket arrow renderer draws, and the two damage-source helpers.
 * All tests share one server-side level, and lang reads the bundled English language file so
 * translation keys can be checked against it.
 */
class ModTest {
    /**
     * Shared by every test; the tests only create entities in it and read from it.
     */
    static final Level LEVEL = new Level(false);

    @BeforeAll
    static void load() throws Exception {
        HostLoader.load("tetra", "ars_nouveau");
    }

    /**
     * Every id the mod registers uses the tetra_spell_book namespace.
     */
    static ResourceLocation id(String path) {
        return new ResourceLocation("tetra_spell_book", path);
    }

    static String lang() throws Exception {
        // Reads the whole file with the default charset; callers only search it for quoted keys,
        // so formatting does not matter.
        return new String(ModTest.class.getResourceAsStream("/assets/tetra_spell_book/lang/en_us.json").readAllBytes());
    }

    @Test
    void loadRegistersItemsTabEntityAndRenderer() {
        // The registry entry and the RegistryObject must be the same instance, not equal copies.
        assertSame(ItemRegister.TetraSpellBook.get(), BuiltInRegistries.f_257033_.m_7745_(id("tetra_spell_book")));
        Item crossbow = BuiltInRegistries.f_257033_.m_7745_(id("modular_ars_spell_crossbow"));
        assertInstanceOf(ModularArsSpellCrossBow.class, crossbow);
        // With Ars Nouveau loaded, the crossbow is registered under modular_ars_spell_crossbow and
        // the field is filled.
        assertSame(ARSItemRegister.MODULAR_ArsSpellCrossBow.get(), crossbow);
        // The creative tab is registered under the id item.
        assertInstanceOf(CreativeModeTab.class, HostLoader.registry(Registries.f_279569_).m_7745_(id("item")));
        EntityType<?> arrowType = (EntityType<?>) HostLoader.registry(Registries.f_256939_).m_7745_(id("my_musket_arrow"));
        assertSame(MTTModEntities.MY_MUSKET_ARROW.get(), arrowType);
        // The type's factory builds an MTTMusketArrowEntity, which confirms the constructor
        // reference given in MTTModEntities.
        assertInstanceOf(MTTMusketArrowEntity.class, arrowType.m_20615_(LEVEL));
        // Client setup has registered a renderer provider for this entity type.
        assertTrue(EntityRenderers.PROVIDERS.containsKey(arrowType));
    }

    @Test
    void creativeTab() throws Exception {
        CreativeModeTab tab = HostLoader.<CreativeModeTab>registry(Registries.f_279569_).m_7745_(id("item"));
        MutableComponent title = (MutableComponent) tab.m_40786_();
        assertTrue(title.translatable);
        // The title is a translation key, and the language file must define it.
        assertEquals("item_group.tetra_spell_book.tab", title.text);
        assertTrue(lang().contains("\"item_group.tetra_spell_book.tab\""));
        // The tab is ordered after CreativeModeTabs.f_256797_ and nothing else.
        assertEquals(List.of(CreativeModeTabs.f_256797_), tab.tabsBefore());
        assertSame(ItemRegister.TetraSpellBook.get(), tab.m_40787_().m_41720_());
        // Only the spell book is displayed; the crossbow is registered but is not in the tab.
        assertEquals(List.of(ItemRegister.TetraSpellBook.get()), tab.getDisplayItems().stream().map(ItemStack::m_41720_).toList());
    }

    @Test
    void spellBookTooltip() throws Exception {
        List<Component> tooltip = new ArrayList<>();
        Item book = ItemRegister.TetraSpellBook.get();
        // A null flag argument is passed; the book still adds its one line.
        book.m_7373_(new ItemStack(book), LEVEL, tooltip, null);
        assertEquals(1, tooltip.size());
        MutableComponent line = (MutableComponent) tooltip.get(0);
        assertTrue(line.translatable);
        assertEquals("tooltip.tetra_spell_book.tetra_spell_book.text", line.text);
        // The line is styled with the grey 0xa0a0a0.
        assertEquals(0xa0a0a0, line.m_7383_().color().value());
        assertTrue(lang().contains("\"tooltip.tetra_spell_book.tetra_spell_book.text\""));
    }

    @Test
    @SuppressWarnings("unchecked")
    void musketArrowRenderer() {
        // The provider that client setup registered for the musket arrow type.
        EntityRendererProvider<MTTMusketArrowEntity> provider = (EntityRendererProvider<MTTMusketArrowEntity>) EntityRenderers.PROVIDERS.get(MTTModEntities.MY_MUSKET_ARROW.get());
        EntityRenderer<MTTMusketArrowEntity> renderer = provider.create(new EntityRendererProvider.Context());
        MTTMusketArrowEntity arrow = MTTModEntities.MY_MUSKET_ARROW.get().m_20615_(LEVEL);
        // The renderer's f_114477_ field is expected to be 0.15F.
        assertEquals(0.15F, renderer.f_114477_);
        // The musket arrow uses the vanilla arrow texture.
        assertEquals(new ResourceLocation("minecraft", "textures/entity/arrow/arrow.png"), renderer.m_5478_(arrow));

        arrow.m_146926_(20);
        arrow.m_146922_(40);
        List<Vector3f> positions = new ArrayList<>();
        List<String> colours = new ArrayList<>();
        List<RenderType> types = new ArrayList<>();
        // Records each vertex position and colour as it is emitted and ignores the other vertex
        // data, so the drawn geometry can be checked.
        VertexConsumer recorder = new VertexConsumer() {
            public VertexConsumer m_5483_(double x, double y, double z) {
                positions.add(new Vector3f((float) x, (float) y, (float) z));
                return this;
            }

            public VertexConsumer m_6122_(int r, int g, int b, int a) {
                colours.add(r + "," + g + "," + b + "," + a);
                return this;
            }

            public VertexConsumer m_7421_(float u, float v) {
                return this;
            }

            public VertexConsumer m_86008_(int overlay) {
                return this;
            }

            public VertexConsumer m_85969_(int light) {
                return this;
            }

            public VertexConsumer m_5601_(float x, float y, float z) {
                return this;
            }

            public void m_5752_() {
            }
        };
        PoseStack poseStack = new PoseStack();
        // 0.5F is the half tick the expected pose interpolates at; the buffer source records every
        // render type requested and hands back the recorder each time.
        renderer.m_7392_(arrow, 0, 0.5F, poseStack, type -> {
            types.add(type);
            return recorder;
        }, 15);

        // One render type, 24 vertices, and every vertex opaque black.
        assertEquals(List.of(RenderType.m_110451_()), types);
        assertEquals(24, positions.size());
        assertEquals(List.of("0,0,0,255"), colours.stream().distinct().toList());
        // yaw lerps 0 -> 40 and then pitch 0 -> 20 at half a tick; then 0.2 back along the arrow
        Matrix4f pose = new Matrix4f().rotateY((float) Math.toRadians(20)).rotateX((float) Math.toRadians(10)).translate(0, 0, -0.2F);
        // The first emitted vertex, (0.01, -0.01, 0.02) in arrow space, must land where the
        // expected pose puts it.
        Vector3f first = pose.transformPosition(new Vector3f(0.01F, -0.01F, 0.02F));
        assertTrue(first.distance(positions.get(0)) < 1e-6, () -> first + " vs " + positions.get(0));
        assertTrue(poseStack.m_85851_());
    }

    @Test
    void damageSourceHelpers() {
        Player player = new Player(LEVEL);
        Arrow arrow = new Arrow(LEVEL, player);
        ResourceKey<net.minecraft.world.damagesource.DamageType> fall = ResourceKey.of("fall");
        // Both helper classes are run through the same checks, so the loop below compares their
        // behaviour one for one.
        List<Function<DamageSource, LivingEntity>> attackers = List.of(TSBDamageSourceHelper::getAttacker, MTTDamageSourceHelper::getAttacker);
        List<Predicate<DamageSource>> melee = List.of(TSBDamageSourceHelper::isMeleeAttack, MTTDamageSourceHelper::isMeleeAttack);
        for (int i = 0; i < 2; i++) {
            // For each of the three types, a source whose direct and causing entity are both the
            // player counts as melee and gives the player as attacker, while the same type
            // delivered through an arrow is not melee.
            for (var type : List.of(DamageTypes.f_268566_, DamageTypes.f_268464_, DamageTypes.f_268511_)) {
                DamageSource direct = new DamageSource(type, player, player);
                assertSame(player, attackers.get(i).apply(direct));
                assertTrue(melee.get(i).test(direct));
                assertEquals(false, melee.get(i).test(new DamageSource(type, arrow, player)));
            }
            // The fall type is never melee, even when the player is both entities.
            assertEquals(false, melee.get(i).test(new DamageSource(fall, player, player)));
            // An arrow as both direct and causing entity is not a LivingEntity, so no attacker is
            // returned.
            assertNull(attackers.get(i).apply(new DamageSource(DamageTypes.f_268464_, arrow, arrow)));
            // With no entities at all, both helpers return null rather than throwing.
            assertNull(attackers.get(i).apply(new DamageSource(fall, null, null)));
        }
    }
}
