// Stand-in for Minecraft's Direction.
package net.minecraft.core;

import java.util.List;

public enum Direction {
    DOWN, UP, NORTH, SOUTH, WEST, EAST;

    public float m_122435_() { return (List.of(SOUTH, WEST, NORTH, EAST).indexOf(this) & 3) * 90; }
    public static Direction m_122364_(double yRot) { return List.of(SOUTH, WEST, NORTH, EAST).get((int) Math.floor(yRot / 90 + 0.5) & 3); }
}
