/*
 * Replaces the client's node data wholesale with the received map, calling setData on the
 * NodesSavedData for the client's current world. The work is passed as a lambda to the Minecraft
 * instance, and null is returned so no reply is sent.
 */
package kg.harry.trolleynode.network.from_server;

import kg.harry.trolleynode.worlddata.NodesSavedData;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class WSDToClientResponseMessageHandler implements IMessageHandler<WSDToClientResponseMessage, IMessage>
{
    @Override
    @SideOnly(Side.CLIENT)
    public IMessage onMessage(final WSDToClientResponseMessage message, final MessageContext ctx)
    {
        Minecraft.func_71410_x().func_152344_a(() -> {
            NodesSavedData nsd = NodesSavedData.get(Minecraft.func_71410_x().field_71441_e);
            nsd.setData(message.nodeData);
        });
        return null;
    }
}
