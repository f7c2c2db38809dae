/*
 * Draws flat-coloured quads, triangles and outline boxes in world space during a
 * RenderWorldLastEvent. Each draw blends the client player's previous and current position by the
 * event's partial ticks and subtracts that point from every vertex, so callers pass plain world
 * coordinates. renderBlockBB builds eight corners around a block enlarged by OFFSET and hands them
 * to renderBB. renderBB then draws the six faces as six separate renderQuad calls.
 */
package kg.harry.trolleynode.util;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraftforge.client.event.RenderWorldLastEvent;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Vector3f;

public class TessellatorHelper {

    /**
     * Outward margin around a block outline.
     */
    private static final float OFFSET = 0.07f;

    public static void renderQuad(
            Tessellator tessellator,
            Vector3f pos1,
            Vector3f pos2,
            Vector3f pos3,
            Vector3f pos4,
            float r, float g, float b, float a,
            RenderWorldLastEvent e
    ) {
        // The client player must be present, because its position fields are read directly.
        BufferBuilder bb = tessellator.func_178180_c();

        EntityPlayerSP player = Minecraft.func_71410_x().field_71439_g;
        // Worked example: previous x 10, current x 12 and partial ticks 0.5 give x = 11, so a
        // vertex at world x 15 is written at 4.
        float x = (float) player.field_70169_q +
                (float) (player.field_70165_t - player.field_70169_q) * e.getPartialTicks();
        float y = (float) player.field_70167_r +
                (float) (player.field_70163_u - player.field_70167_r) * e.getPartialTicks();
        float z = (float) player.field_70166_s +
                (float) (player.field_70161_v - player.field_70166_s) * e.getPartialTicks();

        // Each renderQuad call opens its own buffer in quad mode and ends with one tessellator
        // call after the fourth vertex, so a box costs six such rounds. Every vertex carries its
        // offset position, a fixed corner pair and the same r, g, b, a.
        bb.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181709_i);
        bb.func_181662_b(pos1.x - x, pos1.y - y, pos1.z - z).func_187315_a(1, 1).func_181666_a(r, g, b, a).func_181675_d();
        bb.func_181662_b(pos2.x - x, pos2.y - y, pos2.z - z).func_187315_a(1, 0).func_181666_a(r, g, b, a).func_181675_d();
        bb.func_181662_b(pos3.x - x, pos3.y - y, pos3.z - z).func_187315_a(0, 0).func_181666_a(r, g, b, a).func_181675_d();
        bb.func_181662_b(pos4.x - x, pos4.y - y, pos4.z - z).func_187315_a(0, 1).func_181666_a(r, g, b, a).func_181675_d();
        tessellator.func_78381_a();
    }

    public static void renderTri(Tessellator tessellator,
            Vector3f pos1,
            Vector3f pos2,
            Vector3f pos3,
            float r, float g, float b, float a,
            RenderWorldLastEvent e
    ) {
        BufferBuilder bb = tessellator.func_178180_c();

        EntityPlayerSP player = Minecraft.func_71410_x().field_71439_g;
        float x = (float) player.field_70169_q +
                (float) (player.field_70165_t - player.field_70169_q) * e.getPartialTicks();
        float y = (float) player.field_70167_r +
                (float) (player.field_70163_u - player.field_70167_r) * e.getPartialTicks();
        float z = (float) player.field_70166_s +
                (float) (player.field_70161_v - player.field_70166_s) * e.getPartialTicks();

        // Same steps as renderQuad but in triangle mode with three vertices, reusing the quad's
        // first three corner pairs.
        bb.func_181668_a(GL11.GL_TRIANGLES, DefaultVertexFormats.field_181709_i);
        bb.func_181662_b(pos1.x - x, pos1.y - y, pos1.z - z).func_187315_a(1, 1).func_181666_a(r, g, b, a).func_181675_d();
        bb.func_181662_b(pos2.x - x, pos2.y - y, pos2.z - z).func_187315_a(1, 0).func_181666_a(r, g, b, a).func_181675_d();
        bb.func_181662_b(pos3.x - x, pos3.y - y, pos3.z - z).func_187315_a(0, 0).func_181666_a(r, g, b, a).func_181675_d();
        tessellator.func_78381_a();
    }

    public static void renderBlockBB(RenderWorldLastEvent e, int[] blockCords, Tessellator tessellator, float r, float g, float b, float a) {
        // Eight separate vectors are needed because translate changes the vector it is called on;
        // sharing one vector would stack all the offsets onto a single point.
        Vector3f cubeA = intToVec3f(blockCords);
        Vector3f cubeB = intToVec3f(blockCords);
        Vector3f cubeC = intToVec3f(blockCords);
        Vector3f cubeD = intToVec3f(blockCords);
        Vector3f cubeE = intToVec3f(blockCords);
        Vector3f cubeF = intToVec3f(blockCords);
        Vector3f cubeG = intToVec3f(blockCords);
        Vector3f cubeH = intToVec3f(blockCords);

        // A is the block's low corner minus OFFSET on every axis and G is the high corner plus
        // OFFSET. Block 3,64,-2 gives A at 2.93,63.93,-2.07 and G at 4.07,65.07,-0.93. A to D form
        // the bottom ring and E to H the top ring above them.
        cubeA.translate(-OFFSET, -OFFSET, -OFFSET);
        cubeB.translate(1 + OFFSET, -OFFSET, -OFFSET);
        cubeC.translate(1 + OFFSET, -OFFSET, 1 + OFFSET);
        cubeD.translate(-OFFSET, -OFFSET, 1 + OFFSET);
        cubeE.translate(-OFFSET, 1 + OFFSET, -OFFSET);
        cubeF.translate(1 + OFFSET, 1 + OFFSET, -OFFSET);
        cubeG.translate(1 + OFFSET, 1 + OFFSET, 1 + OFFSET);
        cubeH.translate(-OFFSET, 1 + OFFSET, 1 + OFFSET);

        renderBB(e, cubeA, cubeB, cubeC, cubeD, cubeE, cubeF, cubeG, cubeH, tessellator, r, g, b, a);
    }

    public static void renderBB(
            RenderWorldLastEvent e,
            Vector3f cubeA,
            Vector3f cubeB,
            Vector3f cubeC,
            Vector3f cubeD,
            Vector3f cubeE,
            Vector3f cubeF,
            Vector3f cubeG,
            Vector3f cubeH,
            Tessellator tessellator, float r, float g, float b, float a
    ) {
        // Each face lists its corners so that their cross product points out of the box. On the
        // bottom, A,B,C gives (1,0,0)x(1,0,1) = (0,-1,0), straight down; the top runs H,G,F,E in
        // reverse and so points up.
        renderQuad(tessellator, cubeA, cubeB, cubeC, cubeD, r, g, b, a, e);
        renderQuad(tessellator, cubeH, cubeG, cubeF, cubeE, r, g, b, a, e);
        renderQuad(tessellator, cubeA, cubeE, cubeF, cubeB, r, g, b, a, e);
        renderQuad(tessellator, cubeB, cubeF, cubeG, cubeC, r, g, b, a, e);
        renderQuad(tessellator, cubeC, cubeG, cubeH, cubeD, r, g, b, a, e);
        renderQuad(tessellator, cubeD, cubeH, cubeE, cubeA, r, g, b, a, e);
    }

    /**
     * Reads indices 0 to 2 as x, y and z; a shorter array throws ArrayIndexOutOfBoundsException.
     */
    private static Vector3f intToVec3f(int[] coords) {
        Vector3f vec = new Vector3f();
        vec.set(coords[0], coords[1], coords[2]);
        return vec;
    }

}
