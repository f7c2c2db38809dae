/*
 * Tells clients to run TrySwapBranches on their copy of NodesSavedData at one position. The
 * position crosses the wire as three ints, x, y, z, for 12 bytes, and is read back in the same
 * order.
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

public class SwapBranchesWSDMessage implements IMessage
{
    BlockPos bp;
    /**
     * The empty constructor lets the channel build an instance before fromBytes sets bp.
     */
    public SwapBranchesWSDMessage(){}
    public SwapBranchesWSDMessage(BlockPos pos)
    {
        bp = pos;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        bp = new BlockPos(buf.readInt(), buf.readInt(), buf.readInt());
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(bp.func_177958_n());
        buf.writeInt(bp.func_177956_o());
        buf.writeInt(bp.func_177952_p());
    }
    public static class SwapBranchesWSDMessageHandler implements IMessageHandler<SwapBranchesWSDMessage, IMessage>
    {

        @Override
        @SideOnly(Side.CLIENT)
        public IMessage onMessage(final SwapBranchesWSDMessage message, final MessageContext ctx)
        {
            // Work runs only when the context side is the client, inside a lambda handed to the
            // Minecraft instance; null means no reply is sent.
            if (ctx.side == Side.CLIENT)
                Minecraft.func_71410_x().func_152344_a(() -> {
                    NodesSavedData nsd = NodesSavedData.get(Minecraft.func_71410_x().field_71441_e);
                    nsd.TrySwapBranches(message.bp);
                });
            return null;
        }
    }
}
