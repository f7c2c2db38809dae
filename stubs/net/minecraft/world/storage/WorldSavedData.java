// Stand-in of Minecraft 1.12.2's WorldSavedData (not the real game): data a world keeps in its save.
package net.minecraft.world.storage;

import net.minecraft.nbt.NBTTagCompound;

public abstract class WorldSavedData {
    private boolean dirty;

    /** The name is the one the data is stored under in MapStorage. */
    public WorldSavedData(String name) {
    }

    public abstract void func_76184_a(NBTTagCompound nbt);

    public abstract NBTTagCompound func_189551_b(NBTTagCompound compound);

    public void func_76186_a(boolean dirty) {
        this.dirty = dirty;
    }

    /** Host side: only dirty data is written by the world save. */
    public boolean isDirty() {
        return dirty;
    }
}
