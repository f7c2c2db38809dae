package kg.harry.trolleynode.network.from_client;

import kg.harry.trolleynode.network.ModPacketHandler;
import kg.harry.trolleynode.network.from_server.WSDToClientResponseMessage;
import kg.harry.trolleynode.util.Logger;
import kg.harry.trolleynode.worlddata.NodesSavedData;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * The reply is read and sent on the server thread, where the node data is changed, and goes back
 * only to the client that asked. Null is returned, so nothing else is sent.
 */
public class WSDToClientRequestMessageHandler implements IMessageHandler<WSDToClientRequestMessage, WSDToClientResponseMessage>
{
    @Override
    public WSDToClientResponseMessage onMessage(WSDToClientRequestMessage message, MessageContext ctx)
    {
        EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
        player.func_71121_q().func_152344_a(() -> {
            // Reads the node data of the world the requesting player is currently in.
            NodesSavedData nodesSavedData = NodesSavedData.get(player.field_70170_p);
            Logger.log("Received message from client. Sending response packet");
            ModPacketHandler.INSTANCE.sendTo(new WSDToClientResponseMessage(nodesSavedData.getData()), player);
        });
        return null;
    }
}
