/*
 * Exercises the modular Ars spell crossbow with tetra and Ars Nouveau loaded through HostLoader.
 * load registers four crossbow modules with fixed attributes and models into tetra's static
 * registry. Each test builds a stack with held, may prime a spell and mana with withSpell, loads
 * it with draw, then reads the ChargedProjectiles list and the isSpell flag back from the stack.
 * JUnit creates a fresh instance per test, so each test gets its own Level and Player, and their
 * entity and sound lists start empty, while the crossbow and the modules are shared by all tests.
 */
package com.zaldator.tetra_spell_book;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;
import com.hollingsworth.arsnouveau.api.spell.AbstractSpellPart;
import com.hollingsworth.arsnouveau.api.spell.ISpellCaster;
import com.hollingsworth.arsnouveau.api.spell.Spell;
import com.hollingsworth.arsnouveau.api.spell.SpellResolver;
import com.hollingsworth.arsnouveau.common.entity.EntitySpellArrow;
import com.hollingsworth.arsnouveau.common.spell.augment.AugmentSplit;
import com.zaldator.tetra_spell_book.Modular.ars.ModularArsSpellCrossBow;
import com.zaldator.tetra_spell_book.Register.ARSItemRegister;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.HostLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import se.mickelus.tetra.data.DataManager;
import se.mickelus.tetra.effect.ItemEffect;
import se.mickelus.tetra.module.ItemModule;
import se.mickelus.tetra.module.ItemUpgradeRegistry;
import se.mickelus.tetra.module.SchematicRegistry;
import se.mickelus.tetra.module.data.ModuleModel;
import se.mickelus.tetra.module.schematic.RepairSchematic;
import se.mickelus.tetra.properties.TetraAttributes;

class CrossbowTest {
    /**
     * Slot names and module keys both carry this prefix, so held can write each slot under P +
     * slot with the value P + module.
     */
    static final String P = "modular_ars_spell_crossbow/";
    /**
     * A form glyph costing 10; loadsSpellInSurvival sees 100 mana drop to 70, so the whole spell
     * with Split costs 30 and Split alone 20.
     */
    static final AbstractSpellPart FORM = new AbstractSpellPart("projectile", 10) {
    };
    // drawStrength 9: damage (2 - 2 + 9 / 3 - 0.5) divided by the projectile velocity 9 / 6
    static final double DAMAGE = 2.5 / 1.5;
    static ModularArsSpellCrossBow crossbow;
    /**
     * A server-side level (false); firesSpellArrows builds a separate Level(true) to show that a
     * client call spawns nothing.
     */
    final Level level = new Level(false);
    final Player player = new Player(level);

    @BeforeAll
    static void load() throws Exception {
        // Both mods are loaded so that ARSItemRegister creates the crossbow; LoadWithoutArsTest
        // covers the load with tetra only.
        HostLoader.load("tetra", "ars_nouveau");
        crossbow = (ModularArsSpellCrossBow) ARSItemRegister.MODULAR_ArsSpellCrossBow.get();
        Multimap<Attribute, AttributeModifier> stave = ArrayListMultimap.create();
        // Draw strength 9 is the value DAMAGE is derived from.
        stave.put(TetraAttributes.drawStrength.get(), new AttributeModifier("stave", 9));
        stave.put(TetraAttributes.drawSpeed.get(), new AttributeModifier("stave", 1));
        // attributeModifiersBySlot expects this modifier only in the main hand: 4 entries there
        // and 3 in the off hand.
        stave.put(Attributes.f_22281_, new AttributeModifier("stave", 3));
        Multimap<Attribute, AttributeModifier> stock = ArrayListMultimap.create();
        stock.put(TetraAttributes.drawSpeed.get(), new AttributeModifier("stock", 0.25));
        // Stave models are item, three draw stages, loaded and static; static sits on render layer
        // 3 and the rest on 1, which modulesAndModels reads as static@3 and item@1, draw_2@1 or
        // loaded@1.
        ModuleModel[] staveModels = Arrays.stream("item draw_0 draw_1 draw_2 loaded static".split(" "))
                .map(type -> new ModuleModel(type, type.equals("static") ? 3 : 1)).toArray(ModuleModel[]::new);
        // attributeModifiersBySlot sets 100 through m_41721_ on a stack with this stave and
        // expects the broken stack to yield no modifiers.
        register(P + "stave", 1, staveModels, stave, Map.of(), 100);
        register(P + "stock", 0, new ModuleModel[] {new ModuleModel("static", 0), new ModuleModel("item", 2)}, stock, Map.of(), 0);
        register(P + "string", 2, new ModuleModel[0], ArrayListMultimap.create(), Map.of(), 0);
        // Differs from string only in multishot 1, which makes the crossbow store three
        // projectiles instead of one.
        register(P + "triple_string", 2, new ModuleModel[0], ArrayListMultimap.create(), Map.of(ItemEffect.multishot, 1), 0);
    }

    /**
     * Registered modules live in tetra's shared static registry, so they remain for every test in
     * the class once load has run.
     */
    static void register(String key, int layer, ModuleModel[] models, Multimap<Attribute, AttributeModifier> attributes, Map<ItemEffect, Integer> effects, int durability) {
        ItemUpgradeRegistry.instance.registerModule(new ItemModule(key, layer, models, attributes, effects, durability));
    }

    /** A crossbow stack with the stave, the stock and the given string, held in the main hand. */
    ItemStack held(String string) {
        ItemStack stack = new ItemStack(crossbow);
        stack.m_41784_().m_128359_(P + "string", P + string);
        stack.m_41784_().m_128359_(P + "stock", P + "stock");
        stack.m_41784_().m_128359_(P + "stave", P + "stave");
        player.m_21008_(MAIN_HAND, stack);
        return stack;
    }

    /**
     * Starts using the crossbow, advances the player ticks times, then releases with m_21212_ as
     * the remaining count. Whether the stack loads depends on ticks: a plain stack loads at 25 but
     * not at 24.
     */
    void draw(ItemStack stack, int ticks) {
        crossbow.m_7203_(level, player, MAIN_HAND);
        for (int i = 0; i < ticks; i++) {
            player.m_8119_();
        }
        crossbow.m_5551_(stack, level, player, player.m_21212_());
    }

    /**
     * The spell is FORM followed by Split, so loading it costs 30 mana and adds one extra
     * projectile; the mana goes into SpellResolver's per-entity map before the draw.
     */
    ItemStack withSpell(ItemStack stack, int mana) {
        crossbow.getSpellCaster(stack).setSpell(new Spell(FORM, AugmentSplit.INSTANCE));
        SpellResolver.MANA.put(player, mana);
        return stack;
    }

    static int stored(ItemStack stack) {
        // 10 is the NBT compound tag type, so the count covers the compound entries of the list.
        return stack.m_41783_().m_128437_("ChargedProjectiles", 10).size();
    }

    static boolean isSpell(ItemStack stack) {
        return stack.m_41783_().m_128471_("isSpell");
    }

    void addArrows() {
        // Adds 16 of Items.f_42412_ to the f_35974_ list; loadsArrows reads slot 0 of that list to
        // count what loading used up.
        player.m_150109_().f_35974_.add(new ItemStack(Items.f_42412_, 16));
    }

    @Test
    void startsDrawingWhenNotCharged() {
        ItemStack stack = held("string");
        // The stack is not loaded, so using it starts a draw and reports CONSUME rather than
        // firing.
        assertEquals(InteractionResult.CONSUME, crossbow.m_7203_(level, player, MAIN_HAND).result());
        assertSame(stack, player.m_21211_());
        assertEquals(28, player.m_21212_());
    }

    @Test
    void loadsArrows() {
        ItemStack stack = held("string");
        // With neither ammunition nor a spell, a full 25-tick draw loads nothing.
        draw(stack, 25);
        assertFalse(ModularArsSpellCrossBow.isLoaded(stack), "no arrow, no spell");
        addArrows();
        draw(stack, 24);
        assertFalse(ModularArsSpellCrossBow.isLoaded(stack), "below full power");
        // Level 2 of f_44960_ shortens the draw (one level takes 25 down to 21 in
        // modulesAndModels), yet 16 ticks still fall short while 20 suffice.
        stack.m_41663_(Enchantments.f_44960_, 2);
        draw(stack, 16);
        assertFalse(ModularArsSpellCrossBow.isLoaded(stack), "full power before 20 ticks");
        draw(stack, 20);
        assertTrue(ModularArsSpellCrossBow.isLoaded(stack));
        assertEquals(1, stored(stack));
        assertEquals(15, player.m_150109_().f_35974_.get(0).m_41613_(), "one arrow used up");
        assertFalse(isSpell(stack));
        assertEquals(List.of(SoundEvents.f_11841_), level.sounds);
        // The same player switches to a triple-string stack: multishot stores 3 entries but takes
        // only one item, so the count goes from 15 to 14.
        ItemStack triple = held("triple_string");
        draw(triple, 25);
        assertEquals(3, stored(triple));
        assertEquals(14, player.m_150109_().f_35974_.get(0).m_41613_(), "extra copies use up nothing");
    }

    @Test
    void loadsSpellInSurvival() {
        // 100 mana against a cost of 30: the draw loads the spell instead of ammunition and leaves
        // 70.
        ItemStack stack = withSpell(held("string"), 100);
        draw(stack, 25);
        assertEquals(70, SpellResolver.MANA.get(player));
        assertTrue(ModularArsSpellCrossBow.isLoaded(stack));
        assertTrue(isSpell(stack));
        assertEquals(2, stored(stack), "one, plus one Split");
        // multishot 3 plus Split's one extra gives 4 stored entries.
        ItemStack triple = withSpell(held("triple_string"), 100);
        draw(triple, 25);
        assertEquals(4, stored(triple));
        addArrows();
        // 29 is one below the cost of 30, so canCast fails, no mana is taken and the draw falls
        // back to the items added just before.
        ItemStack poor = withSpell(held("string"), 29);
        draw(poor, 25);
        assertEquals(29, SpellResolver.MANA.get(player));
        assertFalse(isSpell(poor), "not enough mana: arrows");
        assertEquals(1, stored(poor));
    }

    @Test
    void firesSpellArrows() {
        ItemStack stack = withSpell(held("triple_string"), 100);
        // Level 2 of f_44961_; each spell arrow is then expected to carry pierceLeft 2.
        stack.m_41663_(Enchantments.f_44961_, 2);
        draw(stack, 25);
        // The arrow yaw assertions below spread around this value of 30.
        player.m_146922_(30);
        level.sounds.clear();
        Level client = new Level(true);
        // The client-side call reports SUCCESS but spawns nothing; the server call that follows
        // still finds the stack loaded and fires.
        assertEquals(InteractionResult.SUCCESS, crossbow.m_7203_(client, player, MAIN_HAND).result());
        assertTrue(client.entities.isEmpty());
        crossbow.m_7203_(level, player, MAIN_HAND);
        int n = 4;
        assertEquals(n, level.entities.size(), "multishot 3, plus one Split");
        for (int i = 0; i < n; i++) {
            EntitySpellArrow arrow = (EntitySpellArrow) level.entities.get(i);
            // Yaws fan evenly around 30: for n = 4 the step is 20 * ln 5 / 3, about 10.73, so
            // arrow i sits at 30 + (i - 2) * step, from about 8.54 up to 40.73.
            assertEquals(30 + (i - n / 2) * 20 * Math.log(n + 1) / (n - 1), arrow.m_146908_(), 1e-4);
            assertEquals(DAMAGE, arrow.m_36789_(), 1e-6);
            assertEquals(2, arrow.pierceLeft);
            // Spell arrows can be picked up only in creative, so firing them returns no
            // ammunition.
            assertEquals(AbstractArrow.Pickup.CREATIVE_ONLY, arrow.f_36705_);
        }
        // One firing sound from the crossbow, then the caster's cast sound.
        assertEquals(List.of(SoundEvents.f_11847_, ISpellCaster.CAST_SOUND), level.sounds);
        assertFalse(ModularArsSpellCrossBow.isLoaded(stack));
        assertEquals(0, stored(stack));
        // After firing, no byte-typed (NBT type 1) isSpell entry remains on the stack, rather than
        // one set to false.
        assertFalse(stack.m_41783_().m_128425_("isSpell", 1));
    }

    @Test
    void firesArrowsButNoSpellThatCanNoLongerBeCast() {
        addArrows();
        ItemStack stack = held("triple_string");
        stack.m_41663_(Enchantments.f_44961_, 2);
        draw(stack, 25);
        crossbow.m_7203_(level, player, MAIN_HAND);
        assertEquals(3, level.entities.size());
        for (Object entity : level.entities) {
            AbstractArrow arrow = (AbstractArrow) entity;
            // Only the first of the three multishot arrows may be picked up; the copies are
            // creative-only, matching the single item taken at load.
            assertEquals(entity == level.entities.get(0) ? AbstractArrow.Pickup.ALLOWED : AbstractArrow.Pickup.CREATIVE_ONLY, arrow.f_36705_);
            assertFalse(arrow instanceof EntitySpellArrow);
            // Plain arrows keep the crossbow traits: shotFromCrossbow and pierceLevel 2 from
            // f_44961_.
            assertTrue(arrow.shotFromCrossbow);
            assertEquals(2, arrow.pierceLevel);
            assertEquals(DAMAGE, arrow.m_36789_(), 1e-6);
        }
        assertEquals(0, stored(stack));
        level.entities.clear();
        // 30 mana exactly covers loading, so none is left at firing time; the spell can no longer
        // be cast and nothing is launched.
        ItemStack spent = withSpell(held("string"), 30);
        draw(spent, 25);
        assertTrue(isSpell(spent));
        crossbow.m_7203_(level, player, MAIN_HAND);
        assertTrue(level.entities.isEmpty());
        assertEquals(0, stored(spent), "stale entries cleared");
    }

    @Test
    void attributeModifiersBySlot() {
        ItemStack stack = held("string");
        Multimap<Attribute, AttributeModifier> main = crossbow.getAttributeModifiers(EquipmentSlot.MAINHAND, stack);
        // Three modifiers from the stave and one from the stock, cached under the stack's data
        // key.
        assertEquals(4, main.size());
        assertSame(main, crossbow.getAttributeModifierCache().getIfPresent(crossbow.getDataCacheKey(stack)));
        Multimap<Attribute, AttributeModifier> off = crossbow.getAttributeModifiers(EquipmentSlot.OFFHAND, stack);
        assertEquals(3, off.size());
        // The off hand loses only the Attributes.f_22281_ modifier; any other slot gets none.
        assertFalse(off.containsKey(Attributes.f_22281_));
        assertTrue(crossbow.getAttributeModifiers(EquipmentSlot.HEAD, stack).isEmpty());
        stack.m_41721_(100);
        assertTrue(crossbow.getAttributeModifiers(EquipmentSlot.MAINHAND, stack).isEmpty(), "broken");
    }

    @Test
    void nameAndTooltip() {
        ItemStack stack = held("string");
        MutableComponent name = (MutableComponent) crossbow.m_7626_(stack);
        // The display name is literal text produced by tetra's getItemName, not a translation key.
        assertFalse(name.translatable);
        assertEquals(crossbow.getItemName(stack), name.text);
        List<Component> tooltip = new ArrayList<>();
        crossbow.m_7373_(stack, level, tooltip, null);
        // The vanilla tooltip hook appends exactly tetra's tooltip lines, compared through their
        // string forms.
        assertEquals(crossbow.getTooltip(stack, level, null).toString(), tooltip.toString());
    }

    List<String> models(ItemStack stack) {
        // Flattens each model to type@layer so whole model lists compare as strings.
        return crossbow.getModels(stack, player).stream().map(m -> m.type + "@" + m.getRenderLayer()).toList();
    }

    @Test
    void modulesAndModels() {
        ItemStack stack = held("string");
        // A module key with no registered module is ignored: getAllModules still returns stave,
        // stock and string, in that order even though held wrote them the other way round.
        stack.m_41784_().m_128359_(P + "apprentice_riser", P + "unknown");
        assertEquals(List.of(P + "stave", P + "stock", P + "string"), crossbow.getAllModules(stack).stream().map(ItemModule::getKey).toList());
        assertTrue(crossbow.getAllModules(new ItemStack(crossbow)).isEmpty());
        // Idle stack: stock static@0 and item@2, stave item@1 and static@3, ordered by layer.
        assertEquals(List.of("static@0", "item@1", "item@2", "static@3"), models(stack));
        // 25 is the reload duration for the stave and stock attributes, and the 25-tick draws in
        // the other tests rely on it.
        assertEquals(25, crossbow.getReloadDuration(stack));
        // Starts using the stack so that the model cache key follows draw progress.
        player.m_6672_(MAIN_HAND);
        String[] variants = {"draw_0", "draw_1", "draw_2"};
        for (int i = 0; i < 3; i++) {
            // Ticks per stage are 10, 10, then 5 (i / 2 is 0, 0, 1), so the cumulative 10, 20 and
            // 25 ticks reach draw_0, draw_1 and draw_2.
            for (int t = 0; t < 10 - 5 * (i / 2); t++) {
                player.m_8119_();
            }
            assertTrue(crossbow.getModelCacheKey(stack, player).endsWith(":" + variants[i]), variants[i]);
        }
        // While drawing, the stave's item model becomes the current draw stage and the stock's
        // item@2 is dropped.
        assertEquals(List.of("static@0", "draw_2@1", "static@3"), models(stack));
        ModularArsSpellCrossBow.m_40884_(stack, true);
        // After m_40884_(stack, true), loaded replaces the draw stage on layer 1.
        assertEquals(List.of("static@0", "loaded@1", "static@3"), models(stack));
        stack.m_41663_(Enchantments.f_44960_, 1);
        assertEquals(21, crossbow.getReloadDuration(stack));
        // A crossbow with no modules reloads in 1 tick, not 0.
        assertEquals(1, crossbow.getReloadDuration(new ItemStack(crossbow)));
    }

    @Test
    void tetraHooks() {
        ItemStack stack = held("string");
        // Tetra holds a repair schematic for the crossbow keyed by its item name.
        assertTrue(SchematicRegistry.instance.schematics.contains(new RepairSchematic(crossbow, "modular_ars_spell_crossbow")));
        DataManager.instance.moduleData.reload();
        crossbow.getAttributeModifiers(EquipmentSlot.MAINHAND, stack);
        assertEquals(1, crossbow.getAttributeModifierCache().size());
        DataManager.instance.moduleData.reload();
        // A module data reload empties the attribute-modifier cache, so the modifiers are
        // recomputed from the new data.
        assertEquals(0, crossbow.getAttributeModifierCache().size());
        List<String> slots = new ArrayList<>(List.of(crossbow.getMajorModuleKeys(stack)));
        slots.addAll(List.of(crossbow.getMinorModuleKeys(stack)));
        // Every required module has a major or minor slot, and apprentice_riser is not among the
        // required ones.
        assertTrue(slots.containsAll(List.of(crossbow.getRequiredModules(stack))));
        assertFalse(List.of(crossbow.getRequiredModules(stack)).contains(P + "apprentice_riser"));
    }
}
