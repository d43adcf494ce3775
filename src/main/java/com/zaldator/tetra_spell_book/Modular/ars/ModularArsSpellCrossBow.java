/*
 * Makes a crossbow item that is both an Ars Nouveau spell crossbow and a Tetra modular item. The
 * modules named in the stack's tag drive its attributes, name, tooltip and render models, and four
 * caches of derived module data are emptied whenever Tetra module data reloads. Firing takes two
 * steps that share state in the stack's tag. Releasing after a full draw stores projectiles in the
 * "ChargedProjectiles" list and sets the "Charged" and "isSpell" flags. The next use while charged
 * fires the stored entries, clears them and unsets "Charged".
 */
package com.zaldator.tetra_spell_book.Modular.ars;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Multimap;
import com.google.common.collect.Multimaps;
import com.hollingsworth.arsnouveau.api.spell.ISpellCaster;
import com.hollingsworth.arsnouveau.api.spell.Spell;
import com.hollingsworth.arsnouveau.api.spell.SpellContext;
import com.hollingsworth.arsnouveau.api.spell.SpellResolver;
import com.hollingsworth.arsnouveau.api.spell.wrapped_caster.LivingCaster;
import com.hollingsworth.arsnouveau.common.entity.EntitySpellArrow;
import com.hollingsworth.arsnouveau.common.items.SpellCrossbow;
import com.hollingsworth.arsnouveau.common.spell.augment.AugmentSplit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

import se.mickelus.tetra.data.DataManager;
import se.mickelus.tetra.effect.ItemEffect;
import se.mickelus.tetra.gui.GuiModuleOffsets;
import se.mickelus.tetra.items.modular.IModularItem;
import se.mickelus.tetra.items.modular.impl.crossbow.ModularCrossbowItem;
import se.mickelus.tetra.module.ItemModule;
import se.mickelus.tetra.module.ItemUpgradeRegistry;
import se.mickelus.tetra.module.SchematicRegistry;
import se.mickelus.tetra.module.data.EffectData;
import se.mickelus.tetra.module.data.ItemProperties;
import se.mickelus.tetra.module.data.ModuleModel;
import se.mickelus.tetra.module.data.SynergyData;
import se.mickelus.tetra.module.data.ToolData;
import se.mickelus.tetra.module.schematic.RepairSchematic;
import se.mickelus.tetra.properties.AttributeHelper;
import se.mickelus.tetra.properties.TetraAttributes;

public class ModularArsSpellCrossBow extends SpellCrossbow implements IModularItem {

    /**
     * Maps a cache key to computed attribute modifiers; entries expire five minutes after being
     * written, at most 1000 are kept, and clearCaches empties it along with the other three
     * caches.
     */
    private final Cache<String, Multimap<Attribute, AttributeModifier>> attributeCache = CacheBuilder.newBuilder()
            .maximumSize(1000)
            .expireAfterWrite(5, TimeUnit.MINUTES)
            .build();
    private final Cache<String, ToolData> toolCache = CacheBuilder.newBuilder()
            .maximumSize(1000)
            .expireAfterWrite(5, TimeUnit.MINUTES)
            .build();
    private final Cache<String, EffectData> effectCache = CacheBuilder.newBuilder()
            .maximumSize(1000)
            .expireAfterWrite(5, TimeUnit.MINUTES)
            .build();
    private final Cache<String, ItemProperties> propertyCache = CacheBuilder.newBuilder()
            .maximumSize(1000)
            .expireAfterWrite(5, TimeUnit.MINUTES)
            .build();
    /**
     * Starts empty and nothing shown here fills it, so getAllSynergyData returns a zero-length
     * array unless a subclass or other code assigns it.
     */
    protected SynergyData[] synergies = new SynergyData[0];

    /**
     * Used both as the prefix of every module slot key below and as the repair schematic's key.
     */
    public static final String identifier = "modular_ars_spell_crossbow";

    public ModularArsSpellCrossBow(Properties pProperties) {
        super(pProperties);

        // Registers a reload hook, so cached attributes, tool data, effects and properties
        // computed from old module data are dropped when that data changes.
        DataManager.instance.moduleData.onReload(this::clearCaches);

        SchematicRegistry.instance.registerSchematic(new RepairSchematic(this, identifier));
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        // A broken crossbow gives no attribute modifiers in any slot.
        if (isBroken(stack)) {
            return AttributeHelper.emptyMap;
        }
        if (slot == EquipmentSlot.MAINHAND) {
            return getAttributeModifiersCached(stack);
        } else if (slot == EquipmentSlot.OFFHAND) {
            // The offhand gets the cached main-hand map minus entries whose key is
            // Attributes.f_22281_; the result is a new ArrayListMultimap, so the cached map is not
            // altered.
            return getAttributeModifiersCached(stack).entries().stream()
                    .filter(e -> !e.getKey().equals(Attributes.f_22281_) && !e.getKey().equals(Attributes.f_22281_))
                    .collect(Multimaps.toMultimap(Map.Entry::getKey, Map.Entry::getValue, ArrayListMultimap::create));
        } else {
            // Armor and any other slots contribute nothing.
            return AttributeHelper.emptyMap;
        }
    }

    @Override
    public void m_7373_(@NotNull ItemStack stack, @Nullable Level world, @NotNull List<Component> tooltip, @NotNull TooltipFlag flag) {
        super.m_7373_(stack, world, tooltip, flag);
        // The modular tooltip lines are appended after the ones the superclass added.
        tooltip.addAll(getTooltip(stack, world, flag));
    }

    @Override
    public Item getItem() {
        return this;
    }

    @Override
    public void clearCaches() {
        // Only these four caches are covered; nothing here clears synergies.
        attributeCache.invalidateAll();
        toolCache.invalidateAll();
        effectCache.invalidateAll();
        propertyCache.invalidateAll();
    }

    @Override
    public String[] getMajorModuleKeys(ItemStack stack) {
        // The order here fixes the order of modules returned by getAllModules, majors first.
        return new String[] { "modular_ars_spell_crossbow/stave", "modular_ars_spell_crossbow/stock" };
    }

    @Override
    public GuiModuleOffsets getMajorGuiOffsets(ItemStack stack) {
        return new GuiModuleOffsets(-13, 0, -13, 18);
    }

    @Override
    public String[] getMinorModuleKeys(ItemStack stack) {
        // Both risers are minor slots and neither appears in getRequiredModules, so a crossbow can
        // be complete without either.
        return new String[] { "modular_ars_spell_crossbow/string", "modular_ars_spell_crossbow/apprentice_riser", "modular_ars_spell_crossbow/archmage_riser"  };
    }

    @Override
    public GuiModuleOffsets getMinorGuiOffsets(ItemStack stack) {
        return new GuiModuleOffsets(4, -1, 13, 12, 4, 25);
    }

    @Override
    public String[] getRequiredModules(ItemStack stack) {
        // Stock, string and stave must all be present; the riser slots are optional.
        return new String[]{ "modular_ars_spell_crossbow/stock", "modular_ars_spell_crossbow/string", "modular_ars_spell_crossbow/stave" };
    }

    @Override
    public int getHoneBase(ItemStack stack) {
        return 450;
    }

    @Override
    public int getHoneIntegrityMultiplier(ItemStack stack) {
        return 200;
    }

    @Override
    public boolean canGainHoneProgress(ItemStack stack) {
        return true;
    }

    @Override
    public Cache<String, Multimap<Attribute, AttributeModifier>> getAttributeModifierCache() {
        return attributeCache;
    }

    @Override
    public Cache<String, EffectData> getEffectDataCache() {
        return effectCache;
    }

    @Override
    public Cache<String, ItemProperties> getPropertyCache() {
        return propertyCache;
    }

    @Override
    public SynergyData[] getAllSynergyData(ItemStack stack) {
        return synergies;
    }

    @Override
    public Collection<ItemModule> getAllModules(ItemStack stack) {
        // Each slot key is looked up in the stack's tag to get a module name, which the registry
        // turns into a module; registry results of null are dropped, so empty slots simply shrink
        // the list. With no tag at all the result is empty.
        CompoundTag tag = stack.m_41783_();
        if (tag != null) {
            return Stream.concat(
                            Arrays.stream(getMajorModuleKeys(stack)),
                            Arrays.stream(getMinorModuleKeys(stack)))
                    .map(tag::m_128461_)
                    .map(ItemUpgradeRegistry.instance::getModule)
                    .filter(Objects::nonNull)
                    .collect(Collectors.toList());
        }
        return Collections.emptyList();
    }

    @Override
    public @NotNull Component m_7626_(@NotNull ItemStack stack) {
        // The display name is built from the installed modules through getItemName rather than
        // from a fixed translation key.
        return Component.m_237113_(getItemName(stack));
    }

    /**
     * Picks which set of models to show. "loaded" wins over any draw progress; otherwise progress
     * 0 gives "item", below 0.58 gives "draw_0", below 1 gives "draw_1" and 1 or more gives
     * "draw_2". With a 20-tick reload, 10 ticks in gives 0.5 and "draw_0", 15 ticks gives 0.75 and
     * "draw_1", 20 ticks gives "draw_2".
     */
    private String getDrawVariant(ItemStack itemStack, @Nullable LivingEntity entity) {
        float draw = this.getProgress(itemStack, entity);

        if (isLoaded(itemStack)) {
            return "loaded";
        }

        if (draw == 0) {
            return "item";
        }
        if (draw < 0.58) {
            return "draw_0";
        }
        return draw < 1 ? "draw_1" : "draw_2";
    }

    /**
     * Progress is ticks spent using the item divided by getReloadDuration, and is only computed
     * while the given entity is using this stack with ticks still remaining; a null entity or any
     * other stack gives 0. It is not capped, so holding past the reload time yields values above
     * 1.
     */
    public float getProgress(ItemStack itemStack, @Nullable LivingEntity entity) {
        return Optional.ofNullable(entity)
                .filter(e -> e.m_21212_() > 0)
                .filter(e -> itemStack.equals(e.m_21211_()))
                .map(e -> (float) (m_8105_(itemStack) - e.m_21212_()) / getReloadDuration(itemStack))
                .orElse(0F);
    }

    /**
     * Reload ticks are 20 times the drawSpeed attribute, reduced by 0.2 per level of the
     * Enchantments.f_44960_ enchantment, then truncated and floored at 1 so getProgress never
     * divides by zero. With drawSpeed 1.25 and level 1 this is 20 * 1.05 = 21 ticks; with level 0
     * it is 25.
     */
    public int getReloadDuration(ItemStack itemStack) {
        return Math.max((int) (20 * (getAttributeValue(itemStack, TetraAttributes.drawSpeed.get()) -
                EnchantmentHelper.m_44843_(Enchantments.f_44960_, itemStack) * 0.2)), 1);
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public ImmutableList<ModuleModel> getModels(ItemStack itemStack, @Nullable LivingEntity entity) {
        // The variant is computed once so every module model is filtered against the same draw
        // stage.
        String modelType = getDrawVariant(itemStack, entity);
        // Modules are ordered by render layer before their models are flattened, and the models
        // are sorted again by their own layer; since stream sorting of an ordered stream is
        // stable, models on the same layer keep their module order. Only models of the current
        // variant or of type "static" are kept.
        return getAllModules(itemStack)
                .stream()
                .sorted(Comparator.comparing(ItemModule::getRenderLayer))
                .flatMap(itemModule -> Arrays.stream(itemModule.getModels(itemStack)))
                .filter(Objects::nonNull)
                .sorted(Comparator.comparing(ModuleModel::getRenderLayer))
                .filter(model -> model.type.equals(modelType) || model.type.equals("static"))
                .collect(Collectors.collectingAndThen(Collectors.toList(), ImmutableList::copyOf));
    }

    @Override
    public String getModelCacheKey(ItemStack itemStack, @Nullable LivingEntity entity) {
        // Appending the draw variant gives each draw stage its own cache entry, so a cached "item"
        // model is not reused while drawing or loaded.
        return IModularItem.super.getModelCacheKey(itemStack, entity) + ":" + getDrawVariant(itemStack, entity);
    }

    private static final String TAG_CHARGED = "Charged";
    private static final String TAG_IS_SPELL = "isSpell";

    /**
     * Reads the same "Charged" flag as m_40932_; a stack with no tag counts as not loaded.
     */
    public static boolean isLoaded(ItemStack stack) {
        CompoundTag compoundtag = stack.m_41783_();
        return compoundtag != null && compoundtag.m_128471_(TAG_CHARGED);
    }

    public void setLoaded(ItemStack stack,boolean loaded) {
        // Creates the tag if needed, so this works on a fresh stack.
        CompoundTag compoundtag = stack.m_41784_();
        compoundtag.m_128379_(TAG_CHARGED, loaded);
    }

    public static boolean m_40932_(ItemStack pCrossbowStack) {
        CompoundTag compoundtag = pCrossbowStack.m_41783_();
        return compoundtag != null && compoundtag.m_128471_(TAG_CHARGED);
    }

    public static void m_40884_(ItemStack pCrossbowStack, boolean pIsCharged) {
        CompoundTag compoundtag = pCrossbowStack.m_41784_();
        compoundtag.m_128379_(TAG_CHARGED, pIsCharged);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pHand) {
        // When charged, the stored projectiles are fired and the charge flag cleared only when
        // pLevel.f_46443_ is false; in either case the result is a success holder for the same
        // stack. When not charged, the hand starts using the item, which leads to m_5551_ on
        // release.
        ItemStack crossbowStack = pPlayer.m_21120_(pHand);
        if (m_40932_(crossbowStack)) {
            if (!pLevel.f_46443_) {
                shootStoredProjectiles(pLevel, pPlayer, pHand, crossbowStack, this.m_40945_(crossbowStack), 1.0F);
                m_40884_(crossbowStack, false);
            }
            return InteractionResultHolder.m_19092_(crossbowStack, pLevel.m_5776_());
        } else {
            pPlayer.m_6672_(pHand);
            return InteractionResultHolder.m_19096_(crossbowStack);
        }
    }

    /**
     * Returns 1.6 when an Items.f_42688_ projectile is stored and 3.15 otherwise;
     * shootStoredProjectiles multiplies it by 3, so a plain load leaves at 9.45 before the
     * velocity bonus.
     */
    public float m_40945_(ItemStack pCrossbowStack) {
        return hasChargedProjectile(pCrossbowStack, Items.f_42688_) ? 1.6F : 3.15F;
    }

    @Override
    public void m_5551_(ItemStack crossbowStack, Level world, LivingEntity shooterEntity, int timeLeft) {
        // Only players can load this crossbow; other shooters release without effect.
        if (!(shooterEntity instanceof Player player)) {
            return;
        }

        // A crossbow that is already charged is not loaded again, so projectiles are never stacked
        // onto a full load.
        if (m_40932_(crossbowStack)) {
            return;
        }

        // Releasing early stores nothing: both the charge power from m_40853_ must reach 1 and at
        // least 20 ticks of use must have passed.
        int useTime = this.m_8105_(crossbowStack) - timeLeft;
        float power = m_40853_(useTime, crossbowStack);
        int fullChargeTicks = 20; // 1 second for full charge

        if (power < 1.0F || useTime < fullChargeTicks) {
            return;
        }

        // Get the spell caster
        ISpellCaster caster = getSpellCaster(crossbowStack);
        // The ammo stack is fetched before choosing a mode; it is used only when the spell path
        // does not succeed.
        ItemStack ammoStack = player.m_6298_(crossbowStack);

        // Either real creative mode or any level of Enchantments.f_44952_ makes loading leave ammo
        // untouched.
        boolean isCreative = player.f_36077_.f_35937_ || crossbowStack.getEnchantmentLevel(Enchantments.f_44952_) > 0;
        // This first check casts non-silently with the spell as modified for the main hand; the
        // block below repeats the check silently before spending mana.
        boolean canCastSpell = caster.getSpell().isValid() &&
                new SpellResolver(new SpellContext(world, caster.modifySpellBeforeCasting(world, player, InteractionHand.MAIN_HAND, caster.getSpell()), player, LivingCaster.from(player), crossbowStack)).canCast(player);

        boolean hasAmmo = !ammoStack.m_41619_();
        boolean useSpell = false;
        boolean manaConsumed = false;
        int splitAugmentCount = 0;

        // Validate spell casting
        if (canCastSpell) {
            Spell spell = caster.getSpell();
            SpellResolver resolver = new SpellResolver(new SpellContext(world, caster.modifySpellBeforeCasting(world, player, InteractionHand.MAIN_HAND, spell), player, LivingCaster.from(player), crossbowStack));
            if (resolver.withSilent(true).canCast(player)) {
                // Mana is spent now, at loading time, not when the arrows are fired; the Split
                // augment count on the first spell part adds extra projectiles.
                resolver.expendMana();
                manaConsumed = true;
                splitAugmentCount = spell.getBuffsAtIndex(0, player, AugmentSplit.INSTANCE);
                useSpell = true;
            }
        }

        // Early return if neither mode is valid
        if (!useSpell && !hasAmmo) {
            return;
        }

        // Set up projectile count
        int multishotLevel = getEffectLevel(crossbowStack, ItemEffect.multishot);
        // Any multishot level gives three projectiles, and each Split augment adds one; for
        // example, multishot 1 with two Split augments loads 5.
        int numProjectiles = multishotLevel == 0 ? 1 : 3;
        numProjectiles += splitAugmentCount;

        // Load projectiles
        // The first shot takes the player's ammo stack, so one arrow is used up outside creative;
        // each shot after the first gets its own copy, so the stored entries never share one
        // ItemStack, and uses up nothing.
        if (!useSpell && hasAmmo) {
            // Arrow mode: use existing ammo stack
            ItemStack ammoCopy = ammoStack.m_41777_();
            for (int i = 0; i < numProjectiles; i++) {
                ItemStack ammoForShot = i == 0 ? ammoStack : ammoCopy.m_41777_();
                if (!loadProjectile(player, crossbowStack, ammoForShot, i > 0, isCreative, false)) {
                    return; // Failed to load projectile
                }
            }
        } else if (useSpell) {
            // Spell mode: simulate arrow ammo, one dummy arrow per projectile, since loadProjectile
            // splits the stack it gets outside creative
            ItemStack dummyArrow = new ItemStack(Items.f_42412_);
            for (int i = 0; i < numProjectiles; i++) {
                // Extra copy is passed as false for every spell entry, so each stored entry gets
                // isSpell set from manaConsumed.
                if (!loadProjectile(player, crossbowStack, dummyArrow.m_41777_(), false, isCreative, manaConsumed)) {
                    return; // Failed to load projectile
                }
            }
        }

        // The charge flag is set only after every projectile loaded; an early return above leaves
        // it unset even if some entries were already stored.
        m_40884_(crossbowStack, true);
        SoundSource soundSource = shooterEntity instanceof Player ? SoundSource.PLAYERS : SoundSource.HOSTILE;
        // The loading sound pitch is 1 / (r * 0.5 + 1) + 0.2 for a random r; with r at 0 it is 1.2
        // and with r at 1 about 0.87.
        world.m_6263_(null, shooterEntity.m_20185_(), shooterEntity.m_20186_(), shooterEntity.m_20189_(),
                SoundEvents.f_11841_, soundSource, 1.0F, 1.0F / (world.m_213780_().m_188501_() * 0.5F + 1.0F) + 0.2F);
    }

    private boolean loadProjectile(LivingEntity pShooter, ItemStack pCrossbowStack, ItemStack pAmmoStack,
                                   boolean pIsExtraCopy, boolean pIsCreative, boolean consumedMana) {
        // An empty ammo stack stores nothing and makes the caller abort loading.
        if (pAmmoStack.m_41619_()) {
            return false;
        }

        // One item is split off the source stack only when the player is neither creative nor
        // loading an extra copy. Otherwise a copy is stored and the source stack is left untouched.
        boolean isCreativeArrow = pIsCreative && pAmmoStack.m_41720_() instanceof ArrowItem;
        ItemStack loadedStack;
        if (!isCreativeArrow && !pIsCreative && !pIsExtraCopy) {
            loadedStack = pAmmoStack.m_41620_(1);
            // When the split uses up the last item, the emptied stack is handed to the player's
            // inventory call with the same stack object.
            if (pAmmoStack.m_41619_() && pShooter instanceof Player) {
                ((Player)pShooter).m_150109_().m_36057_(pAmmoStack);
            }
        } else {
            loadedStack = pAmmoStack.m_41777_();
        }

        // isSpell is true only when mana was spent and the shot is not an extra copy. Each call
        // overwrites the flag, so the last stored projectile decides it for the whole list.
        addChargedProjectile(pCrossbowStack, loadedStack, consumedMana && !pIsExtraCopy);
        return true;
    }

    /**
     * Appends one saved stack to the "ChargedProjectiles" list, creating the list when it is
     * absent; entries are never replaced, so repeated calls build up the list in load order.
     */
    private void addChargedProjectile(ItemStack pCrossbowStack, ItemStack pAmmoStack, boolean isSpell) {
        CompoundTag compoundtag = pCrossbowStack.m_41784_();
        ListTag listtag;
        if (compoundtag.m_128425_("ChargedProjectiles", 9)) {
            listtag = compoundtag.m_128437_("ChargedProjectiles", 10);
        } else {
            listtag = new ListTag();
        }

        CompoundTag projectileTag = new CompoundTag();
        pAmmoStack.m_41739_(projectileTag);
        listtag.add(projectileTag);
        compoundtag.m_128365_("ChargedProjectiles", listtag);
        // The flag is written on every call, so only the value from the last call remains.
        compoundtag.m_128379_(TAG_IS_SPELL, isSpell);
    }

    /**
     * Reads every stored entry back into a new ItemStack list in stored order; no tag or no list
     * gives an empty list.
     */
    private List<ItemStack> m_40941_(ItemStack pCrossbowStack) {
        List<ItemStack> list = new ArrayList<>();
        CompoundTag compoundtag = pCrossbowStack.m_41783_();
        if (compoundtag != null && compoundtag.m_128425_("ChargedProjectiles", 9)) {
            ListTag listtag = compoundtag.m_128437_("ChargedProjectiles", 10);
            if (listtag != null) {
                for(int i = 0; i < listtag.size(); ++i) {
                    CompoundTag tag = listtag.m_128728_(i);
                    list.add(ItemStack.m_41712_(tag));
                }
            }
        }

        return list;
    }

    /**
     * Empties the stored projectile list and removes the "isSpell" flag; it does not touch
     * "Charged", which m_7203_ unsets itself.
     */
    private void m_40943_(ItemStack pCrossbowStack) {
        CompoundTag compoundtag = pCrossbowStack.m_41783_();
        if (compoundtag != null) {
            ListTag listtag = compoundtag.m_128437_("ChargedProjectiles", 9);
            listtag.clear();
            compoundtag.m_128365_("ChargedProjectiles", listtag);
            compoundtag.m_128473_(TAG_IS_SPELL);
        }
    }

    public void shootStoredProjectiles(Level world, LivingEntity shooterEntity, InteractionHand usedHand, ItemStack crossbowStack, float velocity, float inaccuracy) {
        if (!(shooterEntity instanceof Player player)) {
            return;
        }

        // Nothing is fired, and no sound is played, when no projectiles are stored.
        List<ItemStack> chargedProjectiles = m_40941_(crossbowStack);
        if (chargedProjectiles.isEmpty()) {
            return;
        }

        CompoundTag tag = crossbowStack.m_41783_();
        // A missing flag, or a stack with no tag, is treated as an ammo load.
        boolean isSpell = tag != null && tag.m_128471_(TAG_IS_SPELL);
        ISpellCaster caster = getSpellCaster(crossbowStack);
        Spell spell = caster.getSpell();

        // A spell shot that can no longer be cast spawns nothing; its stored entries are cleared, as
        // the caller uncharges the crossbow.
        if (isSpell) {
            if (!spell.isValid()) {
                m_40943_(crossbowStack);
                return;
            }
            SpellResolver resolver = new SpellResolver(new SpellContext(world, caster.modifySpellBeforeCasting(world, player, usedHand, spell), player, LivingCaster.from(player), crossbowStack));
            if (!resolver.withSilent(true).canCast(player)) {
                m_40943_(crossbowStack);
                return;
            }
        }

        int multishotLevel = getEffectLevel(crossbowStack, ItemEffect.multishot);
        // The Split count is read even for ammo loads but only the spell branch uses it.
        int splitCount = spell.getBuffsAtIndex(0, player, AugmentSplit.INSTANCE);
        // The count is recomputed at firing time from the multishot effect, as at loading, and the
        // Split augments. Spell arrows use this count and ignore how many entries were stored. Ammo
        // shots instead fire one arrow per stored stack.
        int totalProjectileCount = (multishotLevel == 0 ? 1 : 3) + splitCount;
        int piercingLevel = crossbowStack.getEnchantmentLevel(Enchantments.f_44961_);
        // The velocity effect level counts as a percentage; level 25 adds 0.25 and scales launch
        // speed by 1.25.
        float velocityBonus = getEffectLevel(crossbowStack, ItemEffect.velocity) / 100f;
        double drawStrength = getAttributeValue(crossbowStack, TetraAttributes.drawStrength.get());
        boolean hasSuspend = false;

        if (isSpell) {
            // Prepare spell arrows
            List<EntitySpellArrow> spellArrows = new ArrayList<>();
            for (int i = 0; i < totalProjectileCount; i++) {
                EntitySpellArrow arrow = buildSpellArrow(world, shooterEntity, caster);
                arrow.setColors(caster.getColor());
                // Each arrow gets a fresh resolver built from the spell as modified for the used
                // hand and tied to the crossbow stack, replacing the one buildSpellArrow set.
                arrow.spellResolver = new SpellResolver(new SpellContext(world, caster.modifySpellBeforeCasting(world, player, usedHand, spell), player, LivingCaster.from(player), crossbowStack));
                arrow.pierceLeft += piercingLevel;
                spellArrows.add(arrow);
            }

            // Calculate dispersion angles
            float spreadBase = 20.0f;
            // The fan widens with the log of the count: 3 arrows give 20 * ln 4, about 27.7
            // degrees in total, stepped at about 13.9 degrees, so with midIndex 1 the offsets are
            // about -13.9, 0 and 13.9. A single arrow gets a step of 0 and flies straight.
            float maxSpread = (float) (spreadBase * Math.log(totalProjectileCount + 1));

            float angleStep = totalProjectileCount > 1 ? maxSpread / (totalProjectileCount - 1) : 0;
            // For an even count the middle index rounds up, so the fan leans one step to the
            // negative side; 4 arrows give offsets of -2, -1, 0 and 1 steps.
            int midIndex = totalProjectileCount / 2;

            for (int i = 0; i < totalProjectileCount; i++) {
                EntitySpellArrow arrow = spellArrows.get(i);
                float angleOffset = (i - midIndex) * angleStep;
                arrow.m_37251_(player, player.m_146909_(), player.m_146908_() + angleOffset, 0.0F, velocity * 3.0F * (1.0F + velocityBonus), hasSuspend ? 0.5f : 1f);
                // Damage is the arrow's base damage minus 2.5, plus a third of drawStrength and
                // half a point per level of Enchantments.f_44988_; with drawStrength 6 and no
                // enchantment that is base minus 0.5.
                arrow.m_36781_(arrow.m_36789_() - 2F + drawStrength / 3.0 - 0.5 + crossbowStack.getEnchantmentLevel(Enchantments.f_44988_) * 0.5);
                float projectileVelocity = ModularCrossbowItem.getProjectileVelocity(drawStrength, velocityBonus);
                // When the computed projectile velocity exceeds 1, damage is divided by it, so
                // faster shots do not also gain damage in proportion.
                if (projectileVelocity > 1f) {
                    arrow.m_36781_(arrow.m_36789_() / projectileVelocity);
                }
                arrow.m_36762_(velocity >= 1.0f);
                // Spell arrows are never collectable outside creative, since they cost no real
                // ammo.
                arrow.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
                world.m_7967_(arrow);
            }
        } else {
            // Prepare arrows from ammo
            for (int i = 0; i < chargedProjectiles.size(); i++) {
                ItemStack ammoStack = chargedProjectiles.get(i);
                if (!ammoStack.m_41619_()) {
                    // The creative check is made per arrow but only affects pickup here; ammo was
                    // already taken or kept at loading time.
                    boolean isCreative = player.f_36077_.f_35937_ || crossbowStack.getEnchantmentLevel(Enchantments.f_44952_) > 0;
                    // A stored item that is not an ArrowItem is fired as an Items.f_42412_ arrow,
                    // using the stored stack as its source.
                    ArrowItem arrowItem = (ArrowItem)(ammoStack.m_41720_() instanceof ArrowItem ? ammoStack.m_41720_() : Items.f_42412_);
                    AbstractArrow arrow = arrowItem.m_6394_(world, ammoStack, shooterEntity);
                    arrow.m_36793_(true);
                    arrow.m_36740_(SoundEvents.f_11840_);
                    arrow.m_36767_((byte) piercingLevel);

                    float velocityMult = velocity * 3.0F * (1.0F + velocityBonus);
                    arrow.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, velocityMult, 1.0F);


                    // Uses the same damage formula as spell arrows, including the division by a
                    // projectile velocity above 1.
                    double baseDamage = arrow.m_36789_() - 2F + drawStrength / 3.0 + crossbowStack.getEnchantmentLevel(Enchantments.f_44988_) * 0.5 - 0.5;
                    float projectileVelocity = ModularCrossbowItem.getProjectileVelocity(drawStrength, velocityBonus);
                    if (projectileVelocity > 1f) {
                        baseDamage /= projectileVelocity;
                    }
                    arrow.m_36781_(baseDamage);
                    arrow.m_36762_(velocity >= 1.0f);

                    // Only the first arrow used up ammo, so the extra copies cannot be picked up.
                    if (isCreative || i > 0) {
                        arrow.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
                    }

                    world.m_7967_(arrow);
                }
            }
        }

        world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11847_, SoundSource.PLAYERS, 1.0F, 1.0F / (world.f_46441_.m_188501_() * 0.5F + 1.0F));
        // The caster's own sound plays for ammo shots as well as spell shots.
        caster.playSound(player.m_20097_(), world, player, caster.getCurrentSound(), SoundSource.PLAYERS);

        // Clearing happens only on a successful shot; the spell-failure returns above clear the
        // entries themselves.
        m_40943_(crossbowStack);
    }

    /**
     * Returns a copy of the first stored projectile, or the empty stack when none are stored;
     * later entries are ignored.
     */
    private ItemStack readProjectile(ItemStack crossbowStack) {
        CompoundTag tag = crossbowStack.m_41783_();
        if (tag != null && tag.m_128425_("ChargedProjectiles", 9)) {
            ListTag list = tag.m_128437_("ChargedProjectiles", 10);
            if (!list.isEmpty()) {
                return ItemStack.m_41712_(list.m_128728_(0));
            }
        }
        return ItemStack.f_41583_;
    }

    protected boolean isAmmo(ItemStack stack) {
        return stack.m_41720_() instanceof ArrowItem;
    }

    /**
     * The resolver set here uses the spell unmodified, is silent, and takes the stack from
     * shooter.m_21205_() rather than the crossbow; shootStoredProjectiles overwrites it after the
     * call.
     */
    public EntitySpellArrow buildSpellArrow(Level worldIn, LivingEntity shooter, ISpellCaster caster) {
        EntitySpellArrow spellArrow = new EntitySpellArrow(worldIn, shooter);
        spellArrow.spellResolver = new SpellResolver(new SpellContext(worldIn, caster.getSpell(), shooter, LivingCaster.from(shooter), shooter.m_21205_())).withSilent(true);
        spellArrow.setColors(caster.getColor());
        return spellArrow;
    }

}
