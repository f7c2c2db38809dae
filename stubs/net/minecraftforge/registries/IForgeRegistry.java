// Stand-in of Forge's IForgeRegistry (not the real Forge; a class here): entries by registry name.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.item.Item;

public class IForgeRegistry<V extends Item> {
    private final Map<String, V> entries = new LinkedHashMap<>();

    @SafeVarargs
    public final void registerAll(V... values) {
        for (V value : values)
            entries.put(value.getRegistryName().toString(), value);
    }

    /** Host side: the entry registered under a name such as "domain:path", or null. */
    public V getValue(String name) {
        return entries.get(name);
    }
}
