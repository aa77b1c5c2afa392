// Stand-in for Blueprint's IChestBlock.
package com.teamabnormals.blueprint.core.api;

public interface IChestBlock {
    String getChestMaterialsName();
}
