/*
 * Calls ScriptFacade directly. It checks node lookups on the client world, their null results when
 * there is no client world, and the smoothed position and rotation read between a player's two
 * sets of values.
 */
package kg.harry.trolleynode.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import game.Game;
import kg.harry.trolleynode.Host;
import kg.harry.trolleynode.worlddata.CatenaryNode;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.multiplayer.WorldClient;

import org.junit.Test;

public class ScriptFacadeTest {
    @Test
    public void scriptsFindNodesOnTheClientWorldAndNullWithoutOne() {
        Host.fresh("node_tool");
        Host.link("node_tool", new int[] { 10, 64, 10 }, new int[] { 13, 64, 10 });
        // Fractional coordinates inside block 10, 64, 10 find the node there.
        CatenaryNode node = ScriptFacade.getNodeByCoords(10.7, 64.2, 10.9);
        assertArrayEquals(new int[] { 10, 64, 10 }, node.getOwn());
        // The cell holds both ends of the link, A and 13, 64, 10.
        assertEquals(2, ScriptFacade.getNodeListByCoordsInt(10, 10).size());
        // 10.5, 10.5 lies in cell 0, 0.
        assertEquals(ScriptFacade.getNodeListByCoords(10.5, 10.5), ScriptFacade.getNodeListByChunkCoords(0, 0));
        WorldClient world = Minecraft.func_71410_x().field_71441_e;
        // Without a client world the lookups return null; the world is put back afterwards.
        Minecraft.func_71410_x().field_71441_e = null;
        assertNull(ScriptFacade.getNodeByCoordsInt(10, 64, 10));
        assertNull(ScriptFacade.getNodeListByCoords(10, 10));
        Minecraft.func_71410_x().field_71441_e = world;
    }

    @Test
    public void smoothDataBlendsTheLastAndCurrentValuesWithThePartialTicks() {
        Host.fresh("node_tool");
        EntityPlayerSP player = Minecraft.func_71410_x().field_71439_g;
        Game.move(10, 60, -4);
        Game.move(12, 64, -8);
        // With partial ticks 0.25 each value is first + 0.25 × (second − first). Position: 10 +
        // 0.25 × 2 = 10.5, 60 + 0.25 × 4 = 61, -4 + 0.25 × -4 = -5. Rotations: 90 + 0.25 × 10 =
        // 92.5, and -10 + 0.25 × 20 = -5, which getSmoothPitch returns too.
        player.field_70126_B = 90;
        player.field_70177_z = 100;
        player.field_70127_C = -10;
        player.field_70125_A = 10;
        Minecraft.func_71410_x().renderPartialTicks = 0.25f;
        assertArrayEquals(new double[] { 10.5, 61, -5, 92.5, -5 }, ScriptFacade.getSmoothData(player), 1e-6);
        assertEquals(10.5, ScriptFacade.getSmoothX(player), 1e-6);
        assertEquals(-5, ScriptFacade.getSmoothPitch(player), 1e-6);
        // Restores the 0.5 that start set.
        Minecraft.func_71410_x().renderPartialTicks = 0.5f;
    }
}
