/*
 * Exercises NodesSavedData on its own, with no world. It checks the result tryAdd gives for each
 * slot case and how tryDelete promotes branches and drops unlinked nodes and empty cells. It also
 * checks how coordinates become cell numbers and how a cell packs into a long key. Each node has
 * two outgoing slots, next and branch, and two incoming slots, prev and prevBranch. The expected
 * results show which slot takes a link and which full slots refuse one.
 */
package kg.harry.trolleynode.worlddata;

import static kg.harry.trolleynode.worlddata.DataAddResultEnum.ADDED_NEW;
import static kg.harry.trolleynode.worlddata.DataAddResultEnum.CANCELLED;
import static kg.harry.trolleynode.worlddata.DataAddResultEnum.FAILED_ALREADY_EXIST;
import static kg.harry.trolleynode.worlddata.DataAddResultEnum.FAILED_TO_ADD_BRANCH;
import static kg.harry.trolleynode.worlddata.DataAddResultEnum.FAILED_TO_ADD_NEW;
import static kg.harry.trolleynode.worlddata.DataAddResultEnum.FAILED_TO_ADD_PREV;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import net.minecraft.util.math.BlockPos;

import org.junit.Test;

public class NodesSavedDataTest {
    /**
     * Six positions on a four-block grid at y 64.
     */
    private static final BlockPos A = new BlockPos(1, 64, 1), B = new BlockPos(5, 64, 1), C = new BlockPos(1, 64, 5);
    private static final BlockPos D = new BlockPos(5, 64, 5), E = new BlockPos(9, 64, 1), F = new BlockPos(9, 64, 5);

    private static int[] xyz(BlockPos pos) {
        return new int[] { pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p() };
    }

    @Test
    public void tryAddFillsFreeSlotsAndRefusesTheRest() {
        NodesSavedData data = new NodesSavedData();
        // A link from a block to itself is cancelled.
        assertEquals(CANCELLED, data.tryAdd(A, A));
        // A link straight up from A fails and leaves no node behind.
        assertEquals(FAILED_TO_ADD_NEW, data.tryAdd(A, new BlockPos(1, 70, 1)));
        assertNull(data.tryFindByCoords(A));
        assertEquals(ADDED_NEW, data.tryAdd(A, B)); // a new pair
        assertEquals(ADDED_NEW, data.tryAdd(A, C)); // a new node on the begin's branch
        assertEquals(ADDED_NEW, data.tryAdd(E, B)); // a new source on the end's prev branch
        CatenaryNode a = data.tryFindByCoords(A), b = data.tryFindByCoords(B);
        assertArrayEquals(xyz(B), a.getNext());
        assertArrayEquals(xyz(C), a.getBranch());
        assertArrayEquals(xyz(A), data.tryFindByCoords(C).getPrev());
        assertArrayEquals(xyz(A), b.getPrev());
        assertArrayEquals(xyz(E), b.getPrevBranch());
        assertArrayEquals(xyz(B), data.tryFindByCoords(E).getNext());
        assertEquals(FAILED_TO_ADD_BRANCH, data.tryAdd(A, D)); // outgoing slots full, new end
        assertEquals(FAILED_TO_ADD_PREV, data.tryAdd(F, B)); // incoming slots full, new begin
        assertEquals(FAILED_TO_ADD_BRANCH, data.tryAdd(A, E)); // both exist, outgoing full
        assertEquals(FAILED_TO_ADD_PREV, data.tryAdd(C, B)); // both exist, incoming full
        assertEquals(FAILED_ALREADY_EXIST, data.tryAdd(B, A)); // linked the other way
        // C has only its prev slot filled, so its next slot takes D.
        assertEquals(ADDED_NEW, data.tryAdd(C, D));
        assertEquals(FAILED_ALREADY_EXIST, data.tryAdd(C, D)); // linked this way
        assertEquals(ADDED_NEW, data.tryAdd(D, E)); // two existing nodes, primary slots
        assertArrayEquals(xyz(E), data.tryFindByCoords(D).getNext());
        assertArrayEquals(xyz(D), data.tryFindByCoords(E).getPrev());
        assertEquals(ADDED_NEW, data.tryAdd(C, E)); // two existing nodes, branch slots
        assertArrayEquals(xyz(E), data.tryFindByCoords(C).getBranch());
        assertArrayEquals(xyz(C), data.tryFindByCoords(E).getPrevBranch());
    }

    @Test
    public void tryDeletePromotesBranchesAndDropsUnlinkedNodesAndEmptyCells() {
        NodesSavedData data = new NodesSavedData();
        // Setup: A gets next B and branch C, and C gets prev A and prevBranch E.
        data.tryAdd(A, B);
        data.tryAdd(A, C);
        data.tryAdd(E, C);
        assertEquals(DataDelResultEnum.CANCELLED, data.tryDelete(A, A));
        // D has no node, so there is nothing to delete.
        assertEquals(DataDelResultEnum.FAILED_NO_CONNECTION, data.tryDelete(A, D));
        // B and C both exist but are not linked to each other.
        assertEquals(DataDelResultEnum.FAILED_NO_CONNECTION, data.tryDelete(B, C));
        // B had only A as its link, so B goes away while A's branch moves into next.
        assertEquals(DataDelResultEnum.DELETED, data.tryDelete(A, B));
        assertArrayEquals(xyz(C), data.tryFindByCoords(A).getNext()); // branch promoted into next
        assertNull(data.tryFindByCoords(A).getBranch());
        assertNull(data.tryFindByCoords(B));
        // A is left with no links and is removed.
        assertEquals(DataDelResultEnum.DELETED, data.tryDelete(A, C));
        assertNull(data.tryFindByCoords(A));
        assertArrayEquals(xyz(E), data.tryFindByCoords(C).getPrev()); // branch promoted into prev
        assertNull(data.tryFindByCoords(C).getPrevBranch());
        // C comes before E in the one cell's list: both go, and with them the cell.
        assertEquals(DataDelResultEnum.DELETED, data.tryDelete(C, E));
        // The emptied cell is removed from the map, not left as an empty list.
        assertTrue(data.getData().isEmpty());
    }

    @Test
    public void cellsAndKeysHoldForNegativeCoordinates() {
        assertArrayEquals(new int[] { 1, -1 }, NodesSavedData.calcChunkNum(100, -1));
        assertArrayEquals(new int[] { -1, -2 }, NodesSavedData.calcChunkNum(0, -64));
        assertArrayEquals(new int[] { 0, -2 }, NodesSavedData.calcChunkNum(63, -65));
        // The first number fills the high 32 bits and the second's two's-complement bits fill the
        // low 32, so -1 becomes FFFFFFFF.
        assertEquals(0x00000001FFFFFFFFL, NodesSavedData.pack64(1, -1));
        // Unpacking restores negative numbers in both halves.
        assertArrayEquals(new int[] { -1, -2 }, NodesSavedData.unpack64(NodesSavedData.pack64(-1, -2)));
        // x -100 falls in cell -2 and z 64 in cell 1 with 64-block cells: floor(-100 / 64) = -2
        // and 64 / 64 = 1.
        assertEquals(NodesSavedData.pack64(-2, 1), NodesSavedData.calcKeyFromWorldPos(-100, 64));
    }
}
