// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import java.util.*;
import net.minecraft.world.level.block.state.*;

public class Block {
    protected final List<BlockState> states = new ArrayList<>();
    public StateDefinition<Block, BlockState> m_49965_() { return new StateDefinition<>(states); }
}
