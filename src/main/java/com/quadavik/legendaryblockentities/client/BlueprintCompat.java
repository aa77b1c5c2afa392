/*
 * Finds Blueprint chest blocks in the block registry by reflection, resolves a single/left/right
 * texture set for each, and feeds those entries to two registrations: dynamic body models and
 * chest block-entity renderer overrides. discover() is the shared entry point; it scans once under
 * a lock and keeps its list in a static field, so bindDynamicModels() and setupChests() see the
 * same blocks. Textures come from Blueprint's materials lookup when it yields all three materials,
 * otherwise from a path convention built from the block id. Both registrations pick the chest half
 * from the block state, and the center/left/right order must agree between VANILLA_HALVES, the
 * texture targets and the type selector.
 */
package com.quadavik.legendaryblockentities.client;

import com.quadavik.legendaryblockentities.LegendaryBlockEntities;
import com.quadavik.legendaryblockentities.LegendaryBlockEntityRegistry;
import com.quadavik.legendaryblockentities.client.event.ModelEvents;
import com.quadavik.legendaryblockentities.client.model.RetexturedBakedModel;
import com.quadavik.legendaryblockentities.client.render.BlockEntityRenderCondition;
import com.quadavik.legendaryblockentities.client.render.ChestBlockEntityRendererOverride;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.Material;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Legendary chest rendering for {@code com.teamabnormals.blueprint}
 * {@code BlueprintChestBlock} / {@code BlueprintTrappedChestBlock}, looked up by reflection
 * so Blueprint stays an optional dependency. Registered chest blocks that are instances of
 * both vanilla {@link net.minecraft.world.level.block.ChestBlock} and one of the Blueprint
 * chest classes are re-skinned from the vanilla {@code chest_normal} /
 * {@code trapped_chest_normal} models.
 */
public final class BlueprintCompat {

    /**
     * Fully qualified names are loaded with Class.forName, so nothing here refers to Blueprint at
     * compile time; a missing chest or trapped class makes discover() return an empty list, while
     * a missing interface or materials class only sends resolveTextures() to its naming fallback.
     */
    private static final String CHEST_CLASS = "com.teamabnormals.blueprint.common.block.chest.BlueprintChestBlock";
    private static final String TRAPPED_CLASS = "com.teamabnormals.blueprint.common.block.chest.BlueprintTrappedChestBlock";
    private static final String ICHEST_CLASS = "com.teamabnormals.blueprint.core.api.IChestBlock";
    private static final String MATERIALS_CLASS = "com.teamabnormals.blueprint.client.BlueprintChestMaterials";

    private BlueprintCompat() {}

    /** Legendary re-skin targets for one Blueprint chest variant, by double-chest half. */
    public record Textures(ResourceLocation single, ResourceLocation left, ResourceLocation right) {
        /**
         * Returns left or right for those chest types, and single for any other type or for a
         * state that fails the property check; bindDynamicModels() uses it as the per-state
         * texture function.
         */
        ResourceLocation forState(BlockState s) {
            if (s.m_61138_(ChestBlock.f_51479_)) {
                ChestType t = s.m_61143_(ChestBlock.f_51479_);
                if (t == ChestType.LEFT) return left;
                if (t == ChestType.RIGHT) return right;
            }
            return single;
        }
    }

    /**
     * One discovered chest, built only when resolveTextures() returned non-null; trapped records
     * whether the block matched the trapped class.
     */
    public record Entry(Block block, ResourceLocation id, boolean trapped, Textures textures) {}

    /**
     * Null until the first discover() call; after that it holds the result, even an empty list, so
     * the registry is never scanned again.
     */
    private static List<Entry> entries;

    /**
     * Scans {@link ForgeRegistries#BLOCKS} for Blueprint chest blocks and resolves the
     * Legendary re-skin textures of each. Result is cached; an empty list means the
     * Blueprint classes are absent or no chest textures could be resolved. Client-only
     * (references {@link net.minecraft.client.resources.model.Material}).
     */
    public static synchronized List<Entry> discover() {
        if (entries != null) return entries;
        List<Entry> found = new ArrayList<>();
        Class<?> chestCls, trappedCls;
        try {
            chestCls = Class.forName(CHEST_CLASS);
            trappedCls = Class.forName(TRAPPED_CLASS);
        } catch (ClassNotFoundException e) {
            LegendaryBlockEntities.LOG.warn("Blueprint chest classes not found: {}", e.getMessage());
            entries = found;
            return found;
        }
        for (Map.Entry<ResourceKey<Block>, Block> entry : ForgeRegistries.BLOCKS.getEntries()) {
            Block block = entry.getValue();
            if (!(block instanceof ChestBlock)) continue;
            // The trapped class is tested first, so a block matching both classes is recorded as
            // trapped; a block matching neither is skipped.
            boolean trapped = trappedCls.isInstance(block);
            if (!trapped && !chestCls.isInstance(block)) continue;
            ResourceLocation id = entry.getKey().m_135782_();
            Textures textures = resolveTextures(block, id, trapped);
            // Null means neither lookup produced textures, such as an id whose path lacks the
            // _chest suffix; that block is left out rather than registered without a skin.
            if (textures == null) continue;
            found.add(new Entry(block, id, trapped, textures));
        }
        entries = found;
        return found;
    }

    /** Texture resolution: Blueprint's own {@code BlueprintChestMaterials} registry,
     * falling back to the naming convention
     * {@code <modid>:entity/chest/<wood>/<variant>[_left|_right]}. */
    private static Textures resolveTextures(Block block, ResourceLocation id, boolean trapped) {
        try {
            // Any failure here, such as a missing class or method, a wrong return type or an
            // exception thrown inside Blueprint, lands in the catch below and falls back to the
            // convention.
            Method nameGetter = Class.forName(ICHEST_CLASS).getMethod("getChestMaterialsName");
            String key = (String) nameGetter.invoke(block);
            Class<?> materialsCls = Class.forName(MATERIALS_CLASS);
            Object materials = materialsCls.getMethod("getMaterials", String.class).invoke(null, key);
            if (materials != null) {
                Class<?> recordCls = materials.getClass();
                Material single = (Material) recordCls.getMethod("singleMaterial").invoke(materials);
                Material left = (Material) recordCls.getMethod("leftMaterial").invoke(materials);
                Material right = (Material) recordCls.getMethod("rightMaterial").invoke(materials);
                // All three halves must be present; a partial set also falls through to the
                // convention, without the debug log.
                if (single != null && left != null && right != null) {
                    return new Textures(single.m_119203_(), left.m_119203_(), right.m_119203_());
                }
            }
        } catch (Throwable t) {
            LegendaryBlockEntities.LOG.debug("Blueprint material lookup failed for {}, using naming convention", id);
        }
        String path = id.m_135815_();
        // An id not ending in _chest gives null, which drops the block in discover().
        if (!path.endsWith("_chest")) return null;
        // Example: mymod:trapped_oak_chest with trapped true becomes trapped_oak, then oak, giving
        // base mymod:entity/chest/oak/trapped plus _left and _right; mymod:oak_chest gives
        // mymod:entity/chest/oak/normal.
        String name = path.substring(0, path.length() - "_chest".length());
        // The trapped_ prefix is stripped only for trapped chests, so a plain chest with that
        // prefix keeps it in its texture path.
        if (trapped && name.startsWith("trapped_")) name = name.substring("trapped_".length());
        String base = id.m_135827_() + ":entity/chest/" + name + "/" + (trapped ? "trapped" : "normal");
        return new Textures(new ResourceLocation(base),
                new ResourceLocation(base + "_left"),
                new ResourceLocation(base + "_right"));
    }

    /**
     * Binds each discovered chest to the vanilla
     * {@code [trapped_]chest_normal_{center,left,right}} body model for its half, rotated by
     * facing and re-skinned with the variant's textures.
     */
    public static void bindDynamicModels() {
        int bound = 0;
        // Calls discover(), so whichever of the two registrations runs first triggers the registry
        // scan.
        for (Entry e : discover()) {
            String prefix = e.trapped() ? "trapped_chest_normal" : "chest_normal";
            // Maps a state to its model location (a LEFT trapped chest gives
            // minecraft:block/trapped_chest_normal_left), to a rotation whose first value is zero
            // and whose second is the facing angle passed through norm, and to the texture for the
            // same half.
            LegendaryBlockEntityRegistry.bindDynamicModel(e.block(),
                    state -> new ResourceLocation("minecraft", "block/" + prefix + "_" + half(state)),
                    state -> new LegendaryBlockEntityRegistry.Rot(0,
                            LegendaryBlockEntityRegistry.norm(
                                    (float) LegendaryBlockEntityRegistry.facingYAngle(state))),
                    e.textures()::forState);
            bound++;
        }
        LegendaryBlockEntities.LOG.info("Bound {} Blueprint chest blocks for dynamic body injection", bound);
    }

    /**
     * Registers a chest renderer override on the {@code blueprint:chest} /
     * {@code blueprint:trapped_chest} block entity types for each discovered chest, pointing
     * it at the {@code [trapped_]chest_normal_{center,left,right}_lid} model bakes,
     * re-skinned per variant.
     */
    public static void setupChests() {
        // Both block entity types must be found; if either is missing, nothing is registered, not
        // even chests of the other kind.
        BlockEntityType<?> chestType = ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(
                new ResourceLocation("blueprint", "chest"));
        BlockEntityType<?> trappedType = ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(
                new ResourceLocation("blueprint", "trapped_chest"));
        if (chestType == null || trappedType == null) {
            LegendaryBlockEntities.LOG.warn("Blueprint chest block entity types not found");
            return;
        }
        // Gives the index into the supplier's array: LEFT gives 1, RIGHT gives 2, anything else 0,
        // matching the order of VANILLA_HALVES and targets.
        Function<BlockEntity, Integer> typeSelector = be -> {
            BlockState s = be.m_58900_();
            if (s.m_61138_(ChestBlock.f_51479_)) {
                ChestType t = s.m_61143_(ChestBlock.f_51479_);
                return t == ChestType.LEFT ? 1 : t == ChestType.RIGHT ? 2 : 0;
            }
            return 0;
        };
        int registered = 0;
        for (Entry e : discover()) {
            String prefix = e.trapped() ? "trapped_chest_normal" : "chest_normal";
            Textures tex = e.textures();
            // Same center/left/right order as VANILLA_HALVES, so targets[i] re-skins the lid for
            // half i.
            ResourceLocation[] targets = {tex.single(), tex.left(), tex.right()};
            // The lid models are looked up only when the override calls the supplier, and each
            // call builds a fresh array; a lid that ModelEvents.resolve cannot find leaves a null
            // slot.
            Supplier<BakedModel[]> supplier = () -> {
                BakedModel[] out = new BakedModel[VANILLA_HALVES.length];
                for (int i = 0; i < out.length; i++) {
                    BakedModel lid = ModelEvents.resolve("minecraft",
                            "block/" + prefix + "_" + VANILLA_HALVES[i] + "_lid");
                    out[i] = lid == null ? null : new RetexturedBakedModel(lid, targets[i]);
                }
                return out;
            };
            // A trapped entry attaches to the trapped type, any other entry to the plain chest
            // type.
            LegendaryBlockEntityRegistry.register(e.block(), e.trapped() ? trappedType : chestType,
                    BlockEntityRenderCondition.CHEST,
                    new ChestBlockEntityRendererOverride(supplier, typeSelector));
            registered++;
        }
        LegendaryBlockEntities.LOG.info("Registered {} Blueprint chest variants", registered);
    }

    /**
     * Order matters: indices 0, 1 and 2 must agree with typeSelector and with the targets array in
     * setupChests().
     */
    private static final String[] VANILLA_HALVES = {"center", "left", "right"};

    /**
     * Same half mapping as Textures.forState, but it yields the suffix for model names, so model
     * and texture always pick the same half.
     */
    private static String half(BlockState s) {
        if (s.m_61138_(ChestBlock.f_51479_)) {
            ChestType t = s.m_61143_(ChestBlock.f_51479_);
            if (t == ChestType.LEFT) return "left";
            if (t == ChestType.RIGHT) return "right";
        }
        return "center";
    }
}
