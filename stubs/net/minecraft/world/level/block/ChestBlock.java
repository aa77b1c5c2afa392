// Stand-in for Minecraft's ChestBlock: its states are facing x chest type.
package net.minecraft.world.level.block;

import java.util.*;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.*;

public class ChestBlock extends Block {
    public static final EnumProperty<Direction> f_51478_ =
            new EnumProperty<>("facing", new Direction[] {Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST});
    public static final EnumProperty<ChestType> f_51479_ = new EnumProperty<>("type", ChestType.values());
    /**
     * Twelve states here; the game's chest also has a waterlogged property, giving 24.
     */
    public ChestBlock() {
        for (Direction facing : f_51478_.m_6908_()) {
            for (ChestType type : f_51479_.m_6908_()) states.add(new BlockState(this, Map.of(f_51478_, facing, f_51479_, type)));
        }
    }
}
