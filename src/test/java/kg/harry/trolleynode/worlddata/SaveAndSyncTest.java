/*
 * Checks the two ways node data reaches a world. The server world gets it from SAVE when opened,
 * and the client world gets it from the server when its player joins.
 */
package kg.harry.trolleynode.worlddata;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import game.Game;
import kg.harry.trolleynode.Host;
import kg.harry.trolleynode.events.client.WSDClientEventHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

import org.junit.Test;

public class SaveAndSyncTest {
    /**
     * Negative x puts the link in negative cells.
     */
    private static final int[] A = { -10, 64, 10 }, B = { -13, 64, 10 };
    private static final BlockPos BEGIN = new BlockPos(-10, 64, 10);

    @Test
    public void linksStandAfterASaveAndAReopenedWorld() {
        Host.fresh("node_tool");
        Host.link("node_tool", A, B);
        // Save and reopen keep the link; after SAVE is cleared, a reopened world has none, so the
        // server world reads nothing but SAVE.
        Game.save();
        Game.open();
        assertArrayEquals(B, Host.server().tryFindByCoords(BEGIN).getNext());
        Game.SAVE.clear();
        Game.open();
        assertNull(Host.server().tryFindByCoords(BEGIN));
    }

    @Test
    public void aJoiningClientGetsTheLinksThroughTheChannel() {
        Host.fresh("node_tool");
        Host.link("node_tool", A, B);
        Minecraft mc = Minecraft.func_71410_x();
        // A new client world and player, without the join, hold no nodes.
        mc.field_71441_e = new WorldClient();
        mc.field_71439_g = new EntityPlayerSP(mc.field_71441_e);
        assertNull(Host.client().tryFindByCoords(BEGIN));
        // The join brings the links over from the server world.
        WSDClientEventHandler.onPlayerLogged(new EntityJoinWorldEvent(mc.field_71439_g, mc.field_71441_e));
        assertArrayEquals(B, Host.client().tryFindByCoords(BEGIN).getNext());
        // The end node arrives as well, with A as its prev.
        assertArrayEquals(A, Host.client().tryFindByCoords(new BlockPos(-13, 64, 10)).getPrev());
    }
}
