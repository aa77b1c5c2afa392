package com.quadavik.legendaryblockentities.client.render;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.LidBlockEntity;

/** Whether a renderer override draws a block entity. */
public interface BlockEntityRenderCondition {

    /**
     * Any block entity with a lid; instanceof also makes null false.
     */
    BlockEntityRenderCondition CHEST = be -> be instanceof LidBlockEntity;

    boolean test(BlockEntity be);
}
