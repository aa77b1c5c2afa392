// Stand-in for Minecraft's ModelResourceLocation.
package net.minecraft.client.resources.model;

import net.minecraft.resources.ResourceLocation;

public class ModelResourceLocation extends ResourceLocation {
    /**
     * Here the path gains "#" and the variant; the game keeps the two apart.
     */
    public ModelResourceLocation(ResourceLocation id, String variant) { super(id.m_135827_(), id.m_135815_() + "#" + variant); }
}
