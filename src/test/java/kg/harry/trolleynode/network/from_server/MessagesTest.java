/*
 * Round-trips each network message through a Netty buffer. It writes the message, checks the exact
 * byte count, reads the bytes into a fresh instance and compares the fields read back.
 */
package kg.harry.trolleynode.network.from_server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import java.util.ArrayList;
import java.util.Arrays;

import kg.harry.trolleynode.network.from_client.WSDToClientRequestMessage;
import kg.harry.trolleynode.worlddata.CatenaryNode;

import net.minecraft.util.math.BlockPos;

import org.junit.Test;

public class MessagesTest {
    /**
     * Asserts the written length and returns the buffer unread, so fromBytes starts at its first
     * byte.
     */
    private static ByteBuf bytes(int expected, net.minecraftforge.fml.common.network.simpleimpl.IMessage message) {
        ByteBuf buf = Unpooled.buffer();
        message.toBytes(buf);
        assertEquals(expected, buf.readableBytes());
        return buf;
    }

    private static int[] xyz(BlockPos pos) {
        return new int[] { pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p() };
    }

    @Test
    public void eachMessageReadsBackWhatItWrote() {
        // The request carries no bytes at all.
        bytes(0, new WSDToClientRequestMessage());

        AddOrDeleteWSDMessage change = new AddOrDeleteWSDMessage();
        // 25 bytes: two positions at 12 bytes each, as the swap message's single position shows,
        // plus one byte for the flag.
        change.fromBytes(bytes(25, new AddOrDeleteWSDMessage(new BlockPos(-1, 2, -3), new BlockPos(4, -5, 6), false)));
        assertFalse(change.isAdding);
        // Negative coordinates must survive the round trip.
        assertArrayEquals(new int[] { -1, 2, -3 }, xyz(change.start));
        assertArrayEquals(new int[] { 4, -5, 6 }, xyz(change.end));

        SwapBranchesWSDMessage swap = new SwapBranchesWSDMessage();
        swap.fromBytes(bytes(12, new SwapBranchesWSDMessage(new BlockPos(7, -8, 9))));
        assertArrayEquals(new int[] { 7, -8, 9 }, xyz(swap.bp));

        CatenaryNode full = new CatenaryNode(new BlockPos(-70, 64, 1), new BlockPos(1, 2, 3), new BlockPos(4, 5, 6),
                new BlockPos(7, 8, 9), new BlockPos(10, 11, 12));
        CatenaryNode next = new CatenaryNode(new BlockPos(-66, 64, 1), null, null, new BlockPos(-70, 64, 1), null);
        Long2ObjectOpenHashMap<ArrayList<CatenaryNode>> data = new Long2ObjectOpenHashMap<>();
        // A negative key and a key with an empty list check that both kinds of cell survive.
        data.put(-5L, new ArrayList<>(Arrays.asList(full, next)));
        data.put(7L, new ArrayList<>());
        WSDToClientResponseMessage response = new WSDToClientResponseMessage();
        response.fromBytes(bytes(4 + 2 * 12 + (12 + 4 * 13) + 28, new WSDToClientResponseMessage(data)));
        // Key sets are equal only if the empty cell came back too.
        assertEquals(data.keySet(), response.nodeData.keySet());
        // Nodes are compared through toString, in list order.
        assertEquals(Arrays.asList(full.toString(), next.toString()),
                Arrays.asList(response.nodeData.get(-5L).get(0).toString(), response.nodeData.get(-5L).get(1).toString()));
    }
}
