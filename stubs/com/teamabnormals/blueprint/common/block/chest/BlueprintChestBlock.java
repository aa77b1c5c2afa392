// Stand-in for Blueprint's BlueprintChestBlock.
package com.teamabnormals.blueprint.common.block.chest;

import com.teamabnormals.blueprint.core.api.IChestBlock;
import net.minecraft.world.level.block.ChestBlock;

public class BlueprintChestBlock extends ChestBlock implements IChestBlock {
    private final String type;
    public BlueprintChestBlock(String type) { this.type = type; }
    @Override public String getChestMaterialsName() { return type; }
}
