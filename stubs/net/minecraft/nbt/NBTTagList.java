// Stand-in of Minecraft 1.12.2's NBTTagList (not the real game): an ordered list of tags.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {
    private final List<NBTBase> tags = new ArrayList<>();

    @Override
    public byte func_74732_a() {
        return 9;
    }

    int elementType() {
        return tags.get(0).func_74732_a();
    }

    public void func_74742_a(NBTBase tag) {
        tags.add(tag);
    }

    public int func_74745_c() {
        return tags.size();
    }

    /** The compound at index i, or an empty one when that element is not a compound. */
    public NBTTagCompound func_150305_b(int i) {
        NBTBase tag = tags.get(i);
        return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound();
    }
}
