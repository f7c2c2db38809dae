// Stand-in of Forge's Constants (not the real Forge): the NBT type id the files use.
package net.minecraftforge.common.util;

public class Constants {
    public static class NBT {
        public static final int TAG_COMPOUND = 10;
    }
}
