// Stand-in for Minecraft's StateDefinition.
package net.minecraft.world.level.block.state;

import java.util.List;

public record StateDefinition<O, S>(List<S> m_61056_) {}
