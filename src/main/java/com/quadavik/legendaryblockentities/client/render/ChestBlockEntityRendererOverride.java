package com.quadavik.legendaryblockentities.client.render;

import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.level.block.entity.BlockEntity;

/** A chest's lid models by half (0 single, 1 left, 2 right) and a block entity's half; not drawn yet. */
public class ChestBlockEntityRendererOverride {

    /**
     * Taken as a supplier, so no model is fetched when the override is built.
     */
    private final Supplier<BakedModel[]> lidModels;
    /**
     * Gives a block entity's index into that array.
     */
    private final Function<BlockEntity, Integer> halfSelector;

    public ChestBlockEntityRendererOverride(Supplier<BakedModel[]> lidModels, Function<BlockEntity, Integer> halfSelector) {
        this.lidModels = lidModels;
        this.halfSelector = halfSelector;
    }
}
