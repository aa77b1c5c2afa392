// Stand-in for Blueprint's BlueprintTrappedChestBlock.
package com.teamabnormals.blueprint.common.block.chest;

public class BlueprintTrappedChestBlock extends BlueprintChestBlock {
    public BlueprintTrappedChestBlock(String type) { super(type); }
}
