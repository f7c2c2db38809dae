// Stand-in of Minecraft 1.12.2's client (not the real game): its player, world, textures and timer.
package net.minecraft.client;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.texture.TextureManager;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public EntityPlayerSP field_71439_g;
    public WorldClient field_71441_e;
    /** Host side: how far the frame being drawn is between two ticks, 0 to 1. */
    public float renderPartialTicks;
    private final TextureManager textureManager = new TextureManager();

    public static Minecraft func_71410_x() {
        return INSTANCE;
    }

    public TextureManager func_110434_K() {
        return textureManager;
    }

    /** Runs the task on the game thread; the host has only that thread, so it runs now. */
    public void func_152344_a(Runnable task) {
        task.run();
    }

    public float func_184121_ak() {
        return renderPartialTicks;
    }
}
