// Stand-in of Forge's SimpleNetworkWrapper (not the real Forge): a message crosses as bytes, its
// discriminator then its toBytes; the receiving side makes a new message with the no-argument
// constructor, reads it with fromBytes and hands it to a new handler of that side.
package net.minecraftforge.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.relauncher.Side;

public class SimpleNetworkWrapper {
    private final Map<Class<? extends IMessage>, Integer> discriminators = new HashMap<>();
    private final Map<Integer, Class<? extends IMessage>> messages = new HashMap<>();
    private final Map<String, Class<?>> handlers = new HashMap<>();

    /** The handler runs on side; the message can be sent from either. */
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> message, int discriminator, Side side) {
        discriminators.put(message, discriminator);
        messages.put(discriminator, message);
        handlers.put(side + " " + discriminator, handler);
    }

    /** Host side: the message types registered on this channel. */
    public Set<Class<? extends IMessage>> messageTypes() {
        return discriminators.keySet();
    }

    public void sendToServer(IMessage message) {
        NetHandlerPlayServer connection = NetworkRegistry.INSTANCE.connection;
        if (connection != null)
            receive(encode(message), new MessageContext(connection, Side.SERVER));
    }

    /** To every connected client: the host has at most one. */
    public void sendToAll(IMessage message) {
        if (NetworkRegistry.INSTANCE.connection != null)
            receive(encode(message), new MessageContext(null, Side.CLIENT));
    }

    /** To the client of that player. */
    public void sendTo(IMessage message, EntityPlayerMP player) {
        NetHandlerPlayServer connection = NetworkRegistry.INSTANCE.connection;
        if (connection != null && connection.field_147369_b == player)
            receive(encode(message), new MessageContext(null, Side.CLIENT));
    }

    private ByteBuf encode(IMessage message) {
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(discriminators.get(message.getClass()));
        message.toBytes(buf);
        return buf;
    }

    @SuppressWarnings("unchecked")
    private void receive(ByteBuf buf, MessageContext ctx) {
        int discriminator = buf.readByte();
        Class<?> handler = handlers.get(ctx.side + " " + discriminator);
        if (handler == null)
            throw new IllegalStateException("No handler on " + ctx.side + " for discriminator " + discriminator);
        try {
            IMessage message = messages.get(discriminator).getConstructor().newInstance();
            message.fromBytes(buf);
            ((IMessageHandler<IMessage, IMessage>) handler.getConstructor().newInstance()).onMessage(message, ctx);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
