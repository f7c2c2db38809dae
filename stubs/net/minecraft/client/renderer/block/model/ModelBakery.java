// Stand-in of Minecraft 1.12.2's ModelBakery (not the real game): the item models to be baked.
package net.minecraft.client.renderer.block.model;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;

public class ModelBakery {
    protected static final Set<String> baked = new HashSet<>();

    public static void registerItemVariants(Item item, ResourceLocation... variants) {
        for (ResourceLocation variant : variants)
            baked.add(variant.toString());
    }
}
