// Stand-in of Forge's ModelLoader (not the real Forge): which model each item shows.
package net.minecraftforge.client.model;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.ItemMeshDefinition;
import net.minecraft.client.renderer.block.model.ModelBakery;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ModelLoader extends ModelBakery {
    private static final Map<Item, ItemMeshDefinition> meshes = new HashMap<>();

    /** Registers the model as a variant too. Only metadata 0 exists here. */
    public static void setCustomModelResourceLocation(Item item, int metadata, ModelResourceLocation model) {
        registerItemVariants(item, model);
        meshes.put(item, stack -> model);
    }

    public static void setCustomMeshDefinition(Item item, ItemMeshDefinition mesh) {
        meshes.put(item, mesh);
    }

    /**
     * Host side: the model the stack shows now, or null for an item without one. A model that was
     * not registered or has no file at assets/<domain>/models/item/<path>.json is reported missing.
     */
    public static ModelResourceLocation getModel(ItemStack stack) {
        ItemMeshDefinition mesh = meshes.get(stack.func_77973_b());
        ModelResourceLocation model = mesh == null ? null : mesh.func_178113_a(stack);
        if (model != null && (!baked.contains(model.toString()) || ModelLoader.class.getResource(modelFile(model)) == null))
            System.err.println("Missing model: " + model + " at " + modelFile(model));
        return model;
    }

    public static String modelFile(ModelResourceLocation model) {
        return "/assets/" + model.domain + "/models/item/" + model.path + ".json";
    }
}
