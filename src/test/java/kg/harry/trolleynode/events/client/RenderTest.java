/*
 * Renders frames after clicks and reads back what was drawn, as primitive-and-colour keys with
 * counts. One test checks that each selecting tool shows its activated model and a six-quad
 * outline between its two clicks. The other checks the colours and counts drawn for a node with a
 * next and a branch link, and that nothing is drawn after moving to 500, 64, 500 or with an empty
 * client hand.
 */
package kg.harry.trolleynode.events.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Map;
import java.util.TreeMap;

import game.Game;
import kg.harry.trolleynode.Host;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.model.ModelLoader;

import org.junit.Test;

public class RenderTest {
    /**
     * Keys give the colour as four floats in rgba order; the outline is blue at half alpha.
     */
    private static final String GREEN = "rgba(0.0, 1.0, 0.0, 1.0)", YELLOW = "rgba(1.0, 1.0, 0.0, 1.0)";
    private static final String OUTLINE = "quads rgba(0.0, 0.0, 1.0, 0.5)";

    /**
     * Returns the live map, so it must be read before the next render clears it.
     */
    private static Map<String, Integer> frame() {
        Game.render();
        return Tessellator.func_178181_a().drawn;
    }

    private static String model() {
        // The server player's hand is the held stack, so this is the model for what the clicks
        // used.
        ModelResourceLocation model = ModelLoader.getModel(Game.serverPlayer.mainHand);
        assertNotNull(model + " has no file", Game.class.getResource(ModelLoader.modelFile(model)));
        return model.toString();
    }

    @Test
    public void aSelectionShowsTheActivatedModelAndTheOutlineUntilTheSecondClick() {
        for (String tool : new String[] { "node_tool", "node_remover" }) {
            Host.fresh(tool);
            // The first click selects the block; the second click, at 409, completes the link and
            // ends the selection.
            Game.use(10, 64, 10);
            assertEquals("trolleynode:" + tool + "_activated#inventory", model());
            Map<String, Integer> outline = new TreeMap<>();
            outline.put(OUTLINE, 6);
            // Map equality means the outline is the only thing drawn.
            assertEquals(outline, frame());
            Game.use(13, 64, 10);
            assertEquals("trolleynode:" + tool + "#inventory", model());
            assertFalse(frame().containsKey(OUTLINE));
        }
    }

    @Test
    public void aHeldToolDrawsTheLinksNearTheNextGreenAndTheBranchYellow() {
        Host.fresh("node_tool");
        // A gets next 13, 64, 10 and then branch 10, 64, 14, as ItemsTest shows for the same
        // clicks.
        Host.link("node_tool", new int[] { 10, 64, 10 }, new int[] { 13, 64, 10 });
        Host.link("node_tool", new int[] { 10, 64, 10 }, new int[] { 10, 64, 14 });
        // The links are still drawn while debug_info is held.
        Game.give("debug_info");
        Map<String, Integer> links = new TreeMap<>();
        links.put("quads " + GREEN, 3);
        links.put("quads " + YELLOW, 3);
        links.put("triangles " + GREEN, 6);
        links.put("triangles " + YELLOW, 8);
        assertEquals(links, frame());
        Game.move(500, 64, 500);
        assertTrue(frame().isEmpty());
        Game.move(10, 64, 10);
        // Only the client hand is emptied, since rendering is checked against that hand; held is
        // left as it was.
        Minecraft.func_71410_x().field_71439_g.mainHand = new ItemStack(null);
        assertTrue(frame().isEmpty());
    }
}
