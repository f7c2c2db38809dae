// Stand-in of Minecraft 1.12.2's WorldClient (not the real game): the client's world, never saved.
package net.minecraft.client.multiplayer;

import java.util.HashMap;

import net.minecraft.world.World;
import net.minecraft.world.storage.MapStorage;

public class WorldClient extends World {
    public WorldClient() {
        super(true, new MapStorage(new HashMap<>()));
    }
}
