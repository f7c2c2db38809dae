// Stand-in of Minecraft 1.12.2's NBT tag base (not the real game).
package net.minecraft.nbt;

public abstract class NBTBase {
    /** The tag's type id: 9 for a list, 10 for a compound. */
    public abstract byte func_74732_a();
}
