// Stand-in of Forge's NetworkRegistry (not the real Forge): the channels by name, and the host's one
// client connection.
package net.minecraftforge.fml.common.network;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;

public enum NetworkRegistry {
    INSTANCE;

    private final Map<String, SimpleNetworkWrapper> channels = new HashMap<>();
    /** Host side: the server's end of the client's connection, null while no client is connected. */
    public NetHandlerPlayServer connection;

    public SimpleNetworkWrapper newSimpleChannel(String name) {
        SimpleNetworkWrapper channel = new SimpleNetworkWrapper();
        channels.put(name, channel);
        return channel;
    }

    /** Host side: the channel of that name, or null. */
    public SimpleNetworkWrapper channel(String name) {
        return channels.get(name);
    }
}
