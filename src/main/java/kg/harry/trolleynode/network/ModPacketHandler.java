/*
 * Creates the mod's single network channel and registers its four message types on it.
 * Discriminators come from disc in call order, 0 through 3, so a message's id depends on its
 * position here and both sides must register in the same order. Only the request is handled on the
 * server; the add-or-delete, swap and full-data response messages are handled on the client.
 */
package kg.harry.trolleynode.network;

import kg.harry.trolleynode.network.from_client.WSDToClientRequestMessage;
import kg.harry.trolleynode.network.from_client.WSDToClientRequestMessageHandler;
import kg.harry.trolleynode.network.from_server.AddOrDeleteWSDMessage;
import kg.harry.trolleynode.network.from_server.SwapBranchesWSDMessage;
import kg.harry.trolleynode.network.from_server.WSDToClientResponseMessage;
import kg.harry.trolleynode.network.from_server.WSDToClientResponseMessageHandler;

import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

public class ModPacketHandler
{
    public static final SimpleNetworkWrapper INSTANCE = NetworkRegistry.INSTANCE.newSimpleChannel("trolleynode");
    private static int disc = 0;

    public static void registerMessages(FMLPreInitializationEvent e)
    {
        INSTANCE.registerMessage(WSDToClientRequestMessageHandler.class, WSDToClientRequestMessage.class, disc++, Side.SERVER);
        INSTANCE.registerMessage(WSDToClientResponseMessageHandler.class, WSDToClientResponseMessage.class, disc++, Side.CLIENT);
        INSTANCE.registerMessage(AddOrDeleteWSDMessage.AddOrDeleteWSDMessageHandler.class, AddOrDeleteWSDMessage.class, disc++, Side.CLIENT);
        INSTANCE.registerMessage(SwapBranchesWSDMessage.SwapBranchesWSDMessageHandler.class, SwapBranchesWSDMessage.class, disc++, Side.CLIENT);
    }
}
