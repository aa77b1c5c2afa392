// Stand-in for Minecraft's SimpleBakedModel.
package net.minecraft.client.resources.model;

import java.util.*;
import net.minecraft.client.renderer.block.model.*;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public record SimpleBakedModel(List<BakedQuad> unculled, Map<Direction, List<BakedQuad>> culled, boolean m_7541_, boolean m_7547_,
                               boolean m_7539_, TextureAtlasSprite m_6160_, ItemTransforms m_7442_, ItemOverrides m_7343_) implements BakedModel {
    public List<BakedQuad> m_213637_(BlockState state, Direction side, RandomSource rand) {
        // A side missing from the map gives an empty list here; the game's model returns null.
        return side == null ? unculled : culled.getOrDefault(side, List.of());
    }
    public boolean m_7521_() { return false; }
}
