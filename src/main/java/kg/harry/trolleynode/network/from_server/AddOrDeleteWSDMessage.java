/*
 * Tells clients to add or remove the link between two positions in their copy of NodesSavedData.
 * The server builds it with both positions and the flag, and toBytes writes them. On the client,
 * fromBytes rebuilds the fields before the handler applies tryAdd or tryDelete.
 */
package kg.harry.trolleynode.network.from_server;

import io.netty.buffer.ByteBuf;

import kg.harry.trolleynode.worlddata.NodesSavedData;

import net.minecraft.client.Minecraft;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class AddOrDeleteWSDMessage implements IMessage
{

    BlockPos start;
    BlockPos end;
    boolean isAdding;

    /**
     * Needed so the channel can create an empty instance for fromBytes to fill.
     */
    public AddOrDeleteWSDMessage(){}

    public AddOrDeleteWSDMessage(BlockPos start, BlockPos end, boolean adding)
    {
        this.start = start;
        this.end = end;
        this.isAdding = adding;
    }

    @Override
    public void fromBytes(ByteBuf buf)
    {
        // The read order must match toBytes: the flag, then start x, y, z, then end x, y, z. That
        // is 25 bytes in all (1 + 6 × 4).
        this.isAdding = buf.readBoolean();
        int x, y, z;
        x = buf.readInt();
        y = buf.readInt();
        z = buf.readInt();
        this.start = new BlockPos(x, y, z);
        x = buf.readInt();
        y = buf.readInt();
        z = buf.readInt();
        this.end = new BlockPos(x, y, z);
    }

    @Override
    public void toBytes(ByteBuf buf)
    {
        buf.writeBoolean(this.isAdding);
        buf.writeInt(this.start.func_177958_n());
        buf.writeInt(this.start.func_177956_o());
        buf.writeInt(this.start.func_177952_p());
        buf.writeInt(this.end.func_177958_n());
        buf.writeInt(this.end.func_177956_o());
        buf.writeInt(this.end.func_177952_p());
    }

    public static class AddOrDeleteWSDMessageHandler implements IMessageHandler<AddOrDeleteWSDMessage, IMessage>
    {

        @Override
        @SideOnly(Side.CLIENT)
        public IMessage onMessage(final AddOrDeleteWSDMessage message, final MessageContext ctx)
        {
            // Work runs only on the client side. The lambda calls tryAdd when isAdding is true and
            // tryDelete otherwise, on the data for the client's current world field. Null is
            // returned so no reply is sent.
            if (ctx.side == Side.CLIENT)
                Minecraft.func_71410_x().func_152344_a(() -> {
                    NodesSavedData nsd = NodesSavedData.get(Minecraft.func_71410_x().field_71441_e);
                    if(message.isAdding)
                        nsd.tryAdd(message.start, message.end);
                    else
                        nsd.tryDelete(message.start, message.end);
                });
            return null;
        }
    }
}
