// Stand-in of Minecraft 1.12.2's EnumHand (not the real game).
package net.minecraft.util;

public enum EnumHand {
    MAIN_HAND, OFF_HAND
}
