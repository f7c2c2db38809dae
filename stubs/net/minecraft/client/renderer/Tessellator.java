// Stand-in of Minecraft 1.12.2's Tessellator (not the real game): the renderer is not rebuilt; a draw
// counts the primitives it was given, by kind and colour, so a frame can be read back.
package net.minecraft.client.renderer;

import java.util.Map;
import java.util.TreeMap;

public class Tessellator {
    private static final Tessellator INSTANCE = new Tessellator();
    private final BufferBuilder buffer = new BufferBuilder();
    /** Host side: primitives drawn since the host last cleared it, such as "quads rgba(0.0, 0.0, 1.0, 0.5)". */
    public final Map<String, Integer> drawn = new TreeMap<>();

    public static Tessellator func_178181_a() {
        return INSTANCE;
    }

    public BufferBuilder func_178180_c() {
        return buffer;
    }

    public void func_78381_a() {
        for (String primitive : buffer.finish())
            drawn.merge(primitive, 1, Integer::sum);
    }
}
