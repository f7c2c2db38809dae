package kg.harry.trolleynode;

import game.Game;
import kg.harry.trolleynode.worlddata.NodesSavedData;

import net.minecraft.client.Minecraft;

/**
 * The mod started once as the example's game starts it, and a new world for each test.
 */
public class Host {
    static {
        try {
            Game.start();
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** A server world over an empty save and a client world, joined by a player holding the item. */
    public static void fresh(String item) {
        Game.SAVE.clear();
        Game.open();
        Game.give(item);
    }

    public static NodesSavedData server() {
        return NodesSavedData.get(Game.serverWorld);
    }

    public static NodesSavedData client() {
        return NodesSavedData.get(Minecraft.func_71410_x().field_71441_e);
    }

    /** Two clicks with the item: from the first block to the second. */
    public static void link(String item, int[] from, int[] to) {
        Game.give(item);
        Game.use(from[0], from[1], from[2]);
        Game.use(to[0], to[1], to[2]);
    }
}
