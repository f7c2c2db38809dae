package kg.harry.trolleynode.network.from_client;

import kg.harry.trolleynode.network.from_server.WSDToClientResponseMessage;
import kg.harry.trolleynode.util.Logger;
import kg.harry.trolleynode.worlddata.NodesSavedData;

import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * The reply is the handler's return value, so it goes back only to the client that asked.
 */
public class WSDToClientRequestMessageHandler implements IMessageHandler<WSDToClientRequestMessage, WSDToClientResponseMessage>
{
    @Override
    public WSDToClientResponseMessage onMessage(WSDToClientRequestMessage message, MessageContext ctx)
    {
        // Reads the node data of the world the requesting player is currently in.
        NodesSavedData nodesSavedData = NodesSavedData.get(ctx.getServerHandler().field_147369_b.field_70170_p);
        Logger.log("Received message from client. Sending response packet");
        return new WSDToClientResponseMessage(nodesSavedData.getData());
    }
}
