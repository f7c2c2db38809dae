// Stand-in of Minecraft 1.12.2's World (not the real game): a side flag and the world's MapStorage.
package net.minecraft.world;

import net.minecraft.world.storage.MapStorage;

public abstract class World {
    /** True on the client's world. */
    public final boolean field_72995_K;
    private final MapStorage storage;

    protected World(boolean isRemote, MapStorage storage) {
        this.field_72995_K = isRemote;
        this.storage = storage;
    }

    public MapStorage func_175693_T() {
        return storage;
    }
}
