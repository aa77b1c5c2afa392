/*
 * Two block-keyed tables and two angle helpers for chest rendering. DYNAMIC_MODELS holds, per
 * block, functions that choose each state's body model id, its turn and its texture; ModelEvents
 * walks this table after baking to replace state models. OVERRIDES pairs a block with a draw
 * condition and a lid renderer. Both maps are concurrent, and a later binding for the same block
 * replaces the earlier one.
 */
package com.quadavik.legendaryblockentities;

import com.quadavik.legendaryblockentities.client.render.BlockEntityRenderCondition;
import com.quadavik.legendaryblockentities.client.render.ChestBlockEntityRendererOverride;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public final class LegendaryBlockEntityRegistry {

    /** Degrees about the block's x and y axes, turning as block state rotations do. */
    public record Rot(float x, float y) {}

    public record DynamicModel(Function<BlockState, ResourceLocation> model, Function<BlockState, Rot> rotation,
                               Function<BlockState, ResourceLocation> texture) {}

    public record RenderOverride(BlockEntityRenderCondition condition, ChestBlockEntityRendererOverride renderer) {}

    public static final Map<Block, DynamicModel> DYNAMIC_MODELS = new ConcurrentHashMap<>();
    public static final Map<Block, RenderOverride> OVERRIDES = new ConcurrentHashMap<>();

    private LegendaryBlockEntityRegistry() {}

    public static void bindDynamicModel(Block block, Function<BlockState, ResourceLocation> model,
                                        Function<BlockState, Rot> rotation, Function<BlockState, ResourceLocation> texture) {
        DYNAMIC_MODELS.put(block, new DynamicModel(model, rotation, texture));
    }

    public static void register(Block block, BlockEntityType<?> type, BlockEntityRenderCondition condition,
                                ChestBlockEntityRendererOverride override) {
        OVERRIDES.put(block, new RenderOverride(condition, override));
    }

    /** Wraps degrees into [0, 360). */
    public static float norm(float degrees) {
        // Java's % keeps the dividend's sign, hence adding 360 and taking % again: -90 gives -90,
        // then 270, then 270; 720 gives 0, then 360, then 0.
        return (degrees % 360 + 360) % 360;
    }

    /** The y angle that turns a chest drawn facing south to the state's facing; 0 where it has none. */
    public static double facingYAngle(BlockState state) {
        // Takes the facing's y rotation: south 0, west 90, north 180, east 270. The presence check
        // comes first because reading an absent property throws.
        return state.m_61138_(ChestBlock.f_51478_) ? state.m_61143_(ChestBlock.f_51478_).m_122435_() : 0;
    }
}
