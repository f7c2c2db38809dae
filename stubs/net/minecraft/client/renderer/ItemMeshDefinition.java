// Stand-in of Minecraft 1.12.2's ItemMeshDefinition (not the real game).
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.ItemStack;

public interface ItemMeshDefinition {
    /** The model a stack shows now. */
    ModelResourceLocation func_178113_a(ItemStack stack);
}
