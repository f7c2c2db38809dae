// Stand-in of Minecraft 1.12.2's EnumFacing (not the real game): the six faces of a block.
package net.minecraft.util;

public enum EnumFacing {
    DOWN, UP, NORTH, SOUTH, WEST, EAST
}
