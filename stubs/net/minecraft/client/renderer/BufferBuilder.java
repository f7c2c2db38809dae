// Stand-in of Minecraft 1.12.2's BufferBuilder (not the real game): collects the vertices' colours
// between begin and draw.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.vertex.VertexFormat;

import org.lwjgl.opengl.GL11;

public class BufferBuilder {
    private int mode;
    private String colour;
    private final List<String> vertices = new ArrayList<>();

    public void func_181668_a(int mode, VertexFormat format) {
        this.mode = mode;
        vertices.clear();
    }

    public BufferBuilder func_181662_b(double x, double y, double z) {
        return this;
    }

    public BufferBuilder func_187315_a(double u, double v) {
        return this;
    }

    public BufferBuilder func_181666_a(float r, float g, float b, float a) {
        colour = "rgba(" + r + ", " + g + ", " + b + ", " + a + ")";
        return this;
    }

    public void func_181675_d() {
        vertices.add(colour);
    }

    /** One entry a whole primitive, named by its kind and its first vertex's colour. */
    List<String> finish() {
        int size = mode == GL11.GL_QUADS ? 4 : 3;
        List<String> primitives = new ArrayList<>();
        for (int i = 0; i + size <= vertices.size(); i += size)
            primitives.add((mode == GL11.GL_QUADS ? "quads " : "triangles ") + vertices.get(i));
        vertices.clear();
        return primitives;
    }
}
