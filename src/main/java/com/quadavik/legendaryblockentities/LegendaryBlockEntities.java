/*
 * The Forge mod entry class, named by the mod id, which also names the shared logger.
 */
package com.quadavik.legendaryblockentities;

import net.minecraftforge.fml.common.Mod;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(LegendaryBlockEntities.MOD_ID)
public final class LegendaryBlockEntities {

    public static final String MOD_ID = "legendaryblockentities";
    public static final Logger LOG = LoggerFactory.getLogger(MOD_ID);
}
