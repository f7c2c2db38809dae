// Stand-in of Minecraft 1.12.2's MapStorage (not the real game): the WorldSavedData instances of one
// world, loaded from and written to that world's save (a name to compound map the host keeps).
package net.minecraft.world.storage;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;

public class MapStorage {
    private final Map<String, NBTTagCompound> save;
    private final Map<String, WorldSavedData> held = new HashMap<>();

    public MapStorage(Map<String, NBTTagCompound> save) {
        this.save = save;
    }

    /**
     * The instance held under name; when none is held but the save has data under it, a new one
     * made through the class's (String) constructor and read from the save. Else null.
     */
    public WorldSavedData func_75742_a(Class<? extends WorldSavedData> type, String name) {
        WorldSavedData data = held.get(name);
        if (data == null && save.containsKey(name)) {
            try {
                data = type.getConstructor(String.class).newInstance(name);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            data.func_76184_a(save.get(name));
            held.put(name, data);
        }
        return data;
    }

    public void func_75745_a(String name, WorldSavedData data) {
        held.put(name, data);
    }

    /** Host side, the world save: writes each dirty instance into the save and clears its flag. */
    public void saveAllData() {
        for (Map.Entry<String, WorldSavedData> entry : held.entrySet()) {
            if (entry.getValue().isDirty()) {
                save.put(entry.getKey(), entry.getValue().func_189551_b(new NBTTagCompound()));
                entry.getValue().func_76186_a(false);
            }
        }
    }
}
