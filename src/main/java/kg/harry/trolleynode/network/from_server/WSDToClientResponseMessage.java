/*
 * Carries the whole node map from the server to one client. Keys are longs, named chunkKey on
 * read, and each maps to a list of CatenaryNode. toBytes writes the map size, then for each entry
 * the key and list size, then for each node its own x, y, z and four optional positions. fromBytes
 * reads the same layout into a new map, so any change to one method must be mirrored in the other.
 */
package kg.harry.trolleynode.network.from_server;

import io.netty.buffer.ByteBuf;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import java.util.ArrayList;

import kg.harry.trolleynode.worlddata.CatenaryNode;

import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;

public class WSDToClientResponseMessage implements IMessage
{
    /**
     * Set by the server-side constructor before toBytes runs, or replaced by fromBytes on the
     * receiving side.
     */
    Long2ObjectOpenHashMap<ArrayList<CatenaryNode>> nodeData;

    public WSDToClientResponseMessage(){}

    public WSDToClientResponseMessage(Long2ObjectOpenHashMap<ArrayList<CatenaryNode>>nodeData)
    {
        this.nodeData = nodeData;
    }

    @Override
    public void toBytes(ByteBuf buf)
    {
        buf.writeInt(nodeData.size());
        for (Long2ObjectMap.Entry<ArrayList<CatenaryNode>> entry : nodeData.long2ObjectEntrySet())
        {
            buf.writeLong(entry.getLongKey());
            ArrayList<CatenaryNode> nodeList = entry.getValue();
            buf.writeInt(nodeList.size());
            // Each optional position is a boolean flag, followed by three ints only when the flag
            // is true, in the fixed order prev, next, branch, prevBranch. Example: a node with
            // only prev set takes 12 bytes for its own position, 13 for prev and 1 each for next,
            // branch and prevBranch, 28 bytes in all.
            for (CatenaryNode node : nodeList)
            {
                buf.writeInt(node.getOwn()[0]);
                buf.writeInt(node.getOwn()[1]);
                buf.writeInt(node.getOwn()[2]);
                int[] prev = node.getPrev();
                if(prev != null)
                {
                    buf.writeBoolean(true);
                    buf.writeInt(prev[0]);
                    buf.writeInt(prev[1]);
                    buf.writeInt(prev[2]);
                }else {
                    buf.writeBoolean(false);
                }
                int[] next = node.getNext();
                if(next != null)
                {
                    buf.writeBoolean(true);
                    buf.writeInt(next[0]);
                    buf.writeInt(next[1]);
                    buf.writeInt(next[2]);
                }else{
                    buf.writeBoolean(false);
                }
                int[] branch = node.getBranch();
                if(branch != null)
                {
                    buf.writeBoolean(true);
                    buf.writeInt(branch[0]);
                    buf.writeInt(branch[1]);
                    buf.writeInt(branch[2]);
                }else{
                    buf.writeBoolean(false);
                }
                int[] prevBranch = node.getPrevBranch();
                if(prevBranch != null)
                {
                    buf.writeBoolean(true);
                    buf.writeInt(prevBranch[0]);
                    buf.writeInt(prevBranch[1]);
                    buf.writeInt(prevBranch[2]);
                }else{
                    buf.writeBoolean(false);
                }
            }
        }
    }

    @Override
    public void fromBytes(ByteBuf buf)
    {
        int mapSize = buf.readInt();
        // The map and each list are sized from the counts just read, so they do not need to grow
        // while they are filled.
        nodeData = new Long2ObjectOpenHashMap<ArrayList<CatenaryNode>>(mapSize);
        for(int i = 0; i < mapSize; i++)
        {
            long chunkKey = buf.readLong();
            int listSize = buf.readInt();
            ArrayList<CatenaryNode> nodeList = new ArrayList<CatenaryNode>(listSize);
            for(int j = 0; j < listSize; j++)
            {
                int xOwn = buf.readInt();
                int yOwn = buf.readInt();
                int zOwn = buf.readInt();
                // Each flag decides whether three ints follow; reading a flag without its ints, or
                // in another order, would shift every later field.
                int[] prev = null;
                boolean isPrev = buf.readBoolean();
                if (isPrev)
                {
                    prev = new int[3];
                    prev[0] = buf.readInt();
                    prev[1] = buf.readInt();
                    prev[2] = buf.readInt();
                }
                int[] next = null;
                boolean isNext = buf.readBoolean();
                if (isNext)
                {
                    next = new int[3];
                    next[0] = buf.readInt();
                    next[1] = buf.readInt();
                    next[2] = buf.readInt();
                }
                int[] branch = null;
                boolean isBranch = buf.readBoolean();
                if (isBranch)
                {
                    branch = new int[3];
                    branch[0] = buf.readInt();
                    branch[1] = buf.readInt();
                    branch[2] = buf.readInt();
                }
                int[] prevBranch = null;
                boolean isPrevBranch = buf.readBoolean();
                if (isPrevBranch)
                {
                    prevBranch = new int[3];
                    prevBranch[0] = buf.readInt();
                    prevBranch[1] = buf.readInt();
                    prevBranch[2] = buf.readInt();
                }
                // Absent positions stay null and are passed to the setters as null, so a missing
                // link on the server arrives as a missing link here; present ones become BlockPos
                // values.
                CatenaryNode node = new CatenaryNode(xOwn, yOwn, zOwn);
                node.setPrev(prev != null ? new BlockPos(prev[0], prev[1], prev[2]) : null);
                node.setNext(next != null ? new BlockPos(next[0], next[1], next[2]) : null);
                node.setBranch(branch != null ? new BlockPos(branch[0], branch[1], branch[2]) : null);
                node.setPrevBranch(prevBranch != null ? new BlockPos(prevBranch[0], prevBranch[1], prevBranch[2]) : null);
                nodeList.add(node);
            }
            // Entries are put in read order, and a repeated key would replace the earlier list.
            nodeData.put(chunkKey, nodeList);
        }
    }
}
