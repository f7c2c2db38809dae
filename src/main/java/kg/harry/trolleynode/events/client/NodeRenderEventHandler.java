/*
 * Draws the stored catenary node links near the player on every last-world-render event, but only
 * while the main-hand item is a BaseToolItem, BranchSwapperItem or DebugInfoItem. renderNodes
 * fetches the node lists for a 3 by 3 block of chunk indices around the index that
 * NodesSavedData.calcChunkNum gives for the truncated player coordinates. It skips dead-end nodes
 * and passes each other node to renderSingleNode. That method turns the own, next and branch
 * coordinates into block-centred vectors and calls renderConnection once per present link, green
 * for next and yellow for branch. renderConnection draws a thin ridged strip along the link with
 * animated arrow triangles pointing from own towards end.
 */
package kg.harry.trolleynode.events.client;

import java.util.ArrayList;

import kg.harry.trolleynode.item.BranchSwapperItem;
import kg.harry.trolleynode.item.DebugInfoItem;
import kg.harry.trolleynode.item.base.BaseToolItem;
import kg.harry.trolleynode.util.TessellatorHelper;
import kg.harry.trolleynode.worlddata.CatenaryNode;
import kg.harry.trolleynode.worlddata.NodesSavedData;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.item.Item;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;

import org.lwjgl.util.vector.Vector2f;
import org.lwjgl.util.vector.Vector3f;

@Mod.EventBusSubscriber(modid = "trolleynode", value = Side.CLIENT)
public class NodeRenderEventHandler {
    private static final float X_OFFSET = .5f;
    private static final float Y_OFFSET = 0f;
    private static final float Z_OFFSET = .5f;

    /**
     * ARROW_STEP is the arrow spacing in blocks, and TICKS_NUM is the length in ticks of the cycle
     * over which the arrows slide forward before jumping back.
     */
    private static final float ARROW_STEP = 1f;
    private static final int TICKS_NUM = 15;

    @SubscribeEvent
    public static void renderNodes(RenderWorldLastEvent e) {
        EntityPlayerSP player = Minecraft.func_71410_x().field_71439_g;
        Item item = player.func_184586_b(EnumHand.MAIN_HAND).func_77973_b();
        // NodeRemoverItem passes this check because it extends BaseToolItem.
        boolean shouldRender = item instanceof BaseToolItem
                || item instanceof BranchSwapperItem
                || item instanceof DebugInfoItem;
        if (!shouldRender) return;

        Tessellator tessellator = Tessellator.func_178181_a();

        // The texture is bound once here, before any node is drawn, and every quad and triangle
        // below is drawn with it.
        Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("trolleynode:textures/other/connection.png"));
        NodesSavedData nsd = NodesSavedData.get(Minecraft.func_71410_x().field_71441_e);
        // The cast truncates toward zero, so a coordinate of -0.5 becomes 0, not -1.
        int x = (int) player.field_70165_t;
        int z = (int) player.field_70161_v;
        int[] chunkCords = NodesSavedData.calcChunkNum(x, z);
        // This makes nine lookups, from one index below to one above on each axis, and an index
        // with no map entry gives null and is skipped.
        for(int i = chunkCords[0] - 1; i <= chunkCords[0] + 1; i++) {
            for(int j = chunkCords[1] - 1; j <= chunkCords[1] + 1; j++) {
                ArrayList<CatenaryNode> list = nsd.getData().get(NodesSavedData.pack64(i, j));
                if (list != null) {
                    for (CatenaryNode node : list) {
                        // Dead-end nodes are not drawn at all, even if they have a next or branch
                        // link.
                        if (!node.isDeadEnd())
                            renderSingleNode(tessellator, e, node);
                    }
                }
            }
        }
    }

    private static void renderSingleNode(Tessellator tessellator, RenderWorldLastEvent e, CatenaryNode node) {
        int[] ownCoords = node.getOwn();
        int[] nextCoords = node.getNext();
        int[] branchCoords = node.getBranch();
        // Either link may be null, and a node where both are null draws nothing.
        boolean hasNext = nextCoords != null;
        boolean hasBranch = branchCoords != null;
        Vector3f own = intToVec3f(ownCoords);
        if (hasNext) {
            Vector3f next = intToVec3f(nextCoords);
            renderConnection(tessellator, e, own, next, 0, 1, 0);
        }
        if (hasBranch) {
            Vector3f branch = intToVec3f(branchCoords);
            renderConnection(tessellator, e, own, branch, 1, 1, 0);
        }
    }

    private static void renderConnection(Tessellator tessellator, RenderWorldLastEvent e, Vector3f own, Vector3f end, float r, float g, float b) {
        // This is the XZ delta rotated by 90 degrees. For example, own (0.5,0,0.5) and end
        // (3.5,0,0.5) give (0,3), which becomes (0,0.03) once normalised and scaled below.
        Vector2f xzDeltaRotated = new Vector2f(-end.z + own.z, end.x - own.x);
        // When own and end share x and z, for example in a purely vertical link, the delta is
        // (0,0) and normalise would divide by zero, so x is given a value and the strip is offset
        // along x instead.
        if(xzDeltaRotated.x == 0 && xzDeltaRotated.y == 0) xzDeltaRotated.x = 0.03f;
        // After scaling, the vector has length 0.03, which is the half-width of the strip.
        xzDeltaRotated.normalise();
        xzDeltaRotated.x *= 0.03;
        xzDeltaRotated.y *= 0.03;
        Vector3f pos1Render = new Vector3f(own);
        Vector3f pos2Render = new Vector3f(own);

        Vector3f pos3Render = new Vector3f(end);
        Vector3f pos4Render = new Vector3f(end);
        Vector3f posUp1Render = new Vector3f(own);
        Vector3f posUp2Render = new Vector3f(end);

        double offset = 0.07;
        // pos1 and pos4 lie on one side of the link line and pos2 and pos3 on the other, so the
        // order 4, 3, 2, 1 walks round the strip's four corners.
        pos1Render.x -= xzDeltaRotated.x;
        pos1Render.z -= xzDeltaRotated.y;

        pos2Render.x += xzDeltaRotated.x;
        pos2Render.z += xzDeltaRotated.y;

        pos3Render.x += xzDeltaRotated.x;
        pos3Render.z += xzDeltaRotated.y;

        pos4Render.x -= xzDeltaRotated.x;
        pos4Render.z -= xzDeltaRotated.y;

        posUp1Render.y += offset;
        posUp2Render.y += offset;

        // BOTTOM
        TessellatorHelper.renderQuad(tessellator, pos4Render, pos3Render, pos2Render, pos1Render, r, g, b, 1, e);

        // shape
        TessellatorHelper.renderQuad(tessellator, posUp2Render, pos4Render, pos1Render, posUp1Render, r, g, b, 1, e);
        TessellatorHelper.renderQuad(tessellator, pos3Render, posUp2Render, posUp1Render, pos2Render, r, g, b, 1, e);

        // arrows
        int tick = Minecraft.func_71410_x().field_71439_g.field_70173_aa % TICKS_NUM;
        // tick runs from 0 to 14, so animCoef runs from 0 to 14/15 of one ARROW_STEP.
        float animCoef = tick * ARROW_STEP / TICKS_NUM;
        Vector3f delta = Vector3f.sub(end, own, null);
        // A link of length 3 gives 3 arrows, and one shorter than 1 gives 0 arrows, which skips
        // the loop and also the division by arrowsNum inside it.
        int arrowsNum = (int) (delta.length() / ARROW_STEP);
        for(int i = 0; i < arrowsNum; i++) {
            // coef is the fraction of delta at which arrow i sits. For a length-3 link at tick 0
            // the arrows sit about 0, 1 and 2 blocks from own, and at tick 14 each has moved about
            // 0.93 block further. With a length of 3.5 there are still 3 arrows, so their spacing
            // stretches to about 1.17 blocks.
            float coef = (i * ARROW_STEP/arrowsNum) + 0.001f;
            coef += (animCoef / arrowsNum);
            Vector3f addVec = new Vector3f(delta);
            addVec.scale(coef);
            // The arrow tip sits 0.4 blocks further along the link direction than its base.
            Vector3f pos2delta = new Vector3f(delta);
            pos2delta.normalise();
            pos2delta.scale(0.4f);
            Vector3f arrowPos1 = Vector3f.add(own, addVec, null);
            Vector3f arrowPos2 = Vector3f.add(arrowPos1, pos2delta, null);
            Vector3f pos1render = new Vector3f(arrowPos1);
            Vector3f pos2render = new Vector3f(arrowPos1);

            // The arrow base is five strip half-widths to each side, so it is 0.3 blocks wide in
            // total.
            pos1render.x -= xzDeltaRotated.x * 5;
            pos1render.z -= xzDeltaRotated.y * 5;

            pos2render.x += xzDeltaRotated.x * 5;
            pos2render.z += xzDeltaRotated.y * 5;

            TessellatorHelper.renderTri(tessellator, pos1render, pos2render, arrowPos2, r, g, b, 1, e);
            // This is the same triangle with reversed vertex order, so one copy faces each side.
            TessellatorHelper.renderTri(tessellator, pos2render, pos1render, arrowPos2, r, g, b, 1, e);
        }
    }

    /**
     * coords must hold at least x, y, z.
     */
    private static Vector3f intToVec3f(int[] coords) {
        Vector3f vec = new Vector3f();
        // For example, block coordinates (3,64,7) become (3.5,64.0,7.5), the bottom centre of that
        // block.
        vec.set(coords[0] + X_OFFSET, coords[1] + Y_OFFSET, coords[2] + Z_OFFSET);
        return vec;
    }
}
