// Stand-in of LWJGL's GL11 (not the real binding, which needs a window and native code): the
// constants with OpenGL's values, and the capabilities enabled.
package org.lwjgl.opengl;

import java.util.HashSet;
import java.util.Set;

public class GL11 {
    public static final int GL_TRIANGLES = 0x0004;
    public static final int GL_QUADS = 0x0007;
    public static final int GL_SRC_ALPHA = 0x0302;
    public static final int GL_ONE_MINUS_SRC_ALPHA = 0x0303;
    public static final int GL_BLEND = 0x0BE2;
    private static final Set<Integer> enabled = new HashSet<>();
    private static int blendSource, blendDestination;

    public static void glEnable(int cap) {
        enabled.add(cap);
    }

    public static void glDisable(int cap) {
        enabled.remove(cap);
    }

    public static void glBlendFunc(int source, int destination) {
        blendSource = source;
        blendDestination = destination;
    }
}
