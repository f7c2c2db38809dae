/*
 * Drives each of the four items through clicks and checks the node data in both the server and the
 * client world. A link from A to B sets A's next and B's prev. The remover deletes that link, and
 * the branch swapper exchanges A's next and branch. A swap must survive a save and reopen, and
 * debug_info reports each side's cell contents. Replies are read from the players' chat lists.
 */
package kg.harry.trolleynode.item;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import game.Game;
import kg.harry.trolleynode.Host;
import kg.harry.trolleynode.worlddata.CatenaryNode;
import kg.harry.trolleynode.worlddata.NodesSavedData;

import net.minecraft.client.Minecraft;
import net.minecraft.util.math.BlockPos;

import org.junit.Test;

public class ItemsTest {
    /**
     * A, B and C share one cell, which the debug report sees as one loaded cell.
     */
    private static final int[] A = { 10, 64, 10 }, B = { 13, 64, 10 }, C = { 10, 64, 14 };

    private static CatenaryNode node(NodesSavedData data, int[] pos) {
        return data.tryFindByCoords(new BlockPos(pos[0], pos[1], pos[2]));
    }

    @Test
    public void nodeToolLinksTwoBlocksOnBothSides() {
        Host.fresh("node_tool");
        Host.link("node_tool", A, B);
        for (NodesSavedData data : new NodesSavedData[] { Host.server(), Host.client() }) {
            assertArrayEquals(B, node(data, A).getNext());
            assertArrayEquals(A, node(data, B).getPrev());
        }
        // Only the server player gets the reply.
        assertEquals(Arrays.asList("Connection added."), Game.serverPlayer.chat);
    }

    @Test
    public void nodeRemoverDeletesTheLinkOnBothSides() {
        Host.fresh("node_tool");
        Host.link("node_tool", A, B);
        // The remover also takes two clicks, from begin to end.
        Host.link("node_remover", A, B);
        for (NodesSavedData data : new NodesSavedData[] { Host.server(), Host.client() })
            assertTrue(data.getData().isEmpty());
        // The deletion reply follows the earlier Connection added line.
        assertEquals("Connection deleted.", Game.serverPlayer.chat.get(1));
    }

    @Test
    public void branchSwapperSwapsNextAndBranchOnBothSides() {
        Host.fresh("node_tool");
        Host.link("node_tool", A, B);
        // The second link from A goes into A's branch slot, so the swapper has something to swap.
        Host.link("node_tool", A, C);
        Game.give("branch_swapper");
        Game.use(A[0], A[1], A[2]);
        for (NodesSavedData data : new NodesSavedData[] { Host.server(), Host.client() }) {
            assertArrayEquals(C, node(data, A).getNext());
            assertArrayEquals(B, node(data, A).getBranch());
        }
    }

    @Test
    public void aSwapStandsAfterTheNextSaveAndAReopenedWorld() {
        Host.fresh("node_tool");
        Host.link("node_tool", A, B);
        Host.link("node_tool", A, C);
        // This save leaves the data clean. The reopened world shows C as next only if the swap
        // marked the data dirty again before the second save.
        Game.save();
        Game.give("branch_swapper");
        Game.use(A[0], A[1], A[2]);
        Game.save();
        Game.open();
        assertArrayEquals(C, node(Host.server(), A).getNext());
    }

    @Test
    public void debugItemReportsTheCellAndTheNodeOnEachSide() {
        Host.fresh("node_tool");
        Host.link("node_tool", A, B);
        // Cleared so that only the debug lines remain to compare.
        Game.serverPlayer.chat.clear();
        Game.give("debug_info");
        Game.use(A[0], A[1], A[2]);
        // A block with no nodes in its cell, which gives the nodechunk is empty lines.
        Game.use(40, 64, 200);
        // The client list is checked first, against the client player's chat, then the server list
        // against the server player's chat.
        String side = "CLIENT";
        for (NodesSavedData data : new NodesSavedData[] { Host.client(), Host.server() }) {
            assertEquals(Arrays.asList("[Debug] " + side + ":", "[Debug] nodechunk loaded, size: 2",
                    "[Debug] Node detected: " + node(data, A), "[Debug] Total nodechunks loaded: 1",
                    "[Debug] " + side + ":", "[Debug] nodechunk is empty", "[Debug] Total nodechunks loaded: 1"),
                    side.equals("CLIENT") ? Minecraft.func_71410_x().field_71439_g.chat : Game.serverPlayer.chat);
            side = "SERVER";
        }
    }
}
