// Stand-in for Minecraft's BlockModelShaper.
package net.minecraft.client.renderer.block;

import java.util.Comparator;
import java.util.stream.Collectors;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockModelShaper {
    public static ModelResourceLocation m_110895_(BlockState state) {
        return new ModelResourceLocation(ForgeRegistries.BLOCKS.getKey(state.m_60734_()), state.m_61148_().entrySet().stream()
                .sorted(Comparator.comparing(e -> e.getKey().m_61708_())).map(e -> e.getKey().m_61708_() + "=" + e.getValue().toString().toLowerCase()).collect(Collectors.joining(",")));
    }
}
