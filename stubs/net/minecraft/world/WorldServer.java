// Stand-in of Minecraft 1.12.2's WorldServer (not the real game): a server world opened over a save.
package net.minecraft.world;

import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.storage.MapStorage;

public class WorldServer extends World {
    public WorldServer(Map<String, NBTTagCompound> save) {
        super(false, new MapStorage(save));
    }

    /** Runs the task on the server thread; the host has only one thread, so it runs now. */
    public void func_152344_a(Runnable task) {
        task.run();
    }
}
