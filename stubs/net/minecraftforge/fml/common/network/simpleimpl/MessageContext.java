// Stand-in of Forge's MessageContext (not the real Forge): the side a message arrived on.
package net.minecraftforge.fml.common.network.simpleimpl;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.fml.relauncher.Side;

public class MessageContext {
    public final Side side;
    private final NetHandlerPlayServer serverHandler;

    public MessageContext(NetHandlerPlayServer serverHandler, Side side) {
        this.serverHandler = serverHandler;
        this.side = side;
    }

    /** The connection the message came in on, on the server side. */
    public NetHandlerPlayServer getServerHandler() {
        return serverHandler;
    }
}
