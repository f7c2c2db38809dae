// Stand-in of Minecraft 1.12.2's DefaultVertexFormats (not the real game): position, texture, colour.
package net.minecraft.client.renderer.vertex;

public class DefaultVertexFormats {
    public static final VertexFormat field_181709_i = new VertexFormat();
}
