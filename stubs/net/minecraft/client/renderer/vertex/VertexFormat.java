// Stand-in of Minecraft 1.12.2's VertexFormat (not the real game).
package net.minecraft.client.renderer.vertex;

public class VertexFormat {
}
