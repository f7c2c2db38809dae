// Stand-in of Minecraft 1.12.2's TextureManager (not the real game): binds a texture of the
// classpath, reporting one that is missing.
package net.minecraft.client.renderer.texture;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.util.ResourceLocation;

public class TextureManager {
    /** Host side: the textures bound since the host last cleared it. */
    public final Set<String> bound = new LinkedHashSet<>();

    public void func_110577_a(ResourceLocation texture) {
        String file = "/assets/" + texture.domain + "/" + texture.path;
        if (TextureManager.class.getResource(file) == null)
            System.err.println("Missing texture: " + file);
        bound.add(texture.toString());
    }
}
