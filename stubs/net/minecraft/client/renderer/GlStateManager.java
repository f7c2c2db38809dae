// Stand-in of Minecraft 1.12.2's GlStateManager (not the real game): no GL here.
package net.minecraft.client.renderer;

public class GlStateManager {
    private static int textures;

    /** Makes a new texture name. */
    public static int func_179146_y() {
        return ++textures;
    }
}
