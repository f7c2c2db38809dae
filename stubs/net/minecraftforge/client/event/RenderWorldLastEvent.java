// Stand-in of Forge's RenderWorldLastEvent (not the real Forge): fired after a frame drew the world.
package net.minecraftforge.client.event;

public class RenderWorldLastEvent {
    private final float partialTicks;

    public RenderWorldLastEvent(float partialTicks) {
        this.partialTicks = partialTicks;
    }

    public float getPartialTicks() {
        return partialTicks;
    }
}
