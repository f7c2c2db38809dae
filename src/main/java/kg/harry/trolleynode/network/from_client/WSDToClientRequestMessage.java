/*
 * A message with no payload; its arrival alone prompts the server handler to send node data back.
 */
package kg.harry.trolleynode.network.from_client;

import io.netty.buffer.ByteBuf;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;

public class WSDToClientRequestMessage implements IMessage {

    @Override
    public void fromBytes(ByteBuf buf) {

    }

    @Override
    public void toBytes(ByteBuf buf) {

    }
}
