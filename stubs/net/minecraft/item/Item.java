// Stand-in of Minecraft 1.12.2's Item with Forge's registry name (not the real game).
package net.minecraft.item;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class Item {
    /** Host side: the id of the mod being loaded, the domain of the registry names set meanwhile. */
    public static String loadingModId = "minecraft";
    private ResourceLocation registryName;
    private String translationKey;
    private CreativeTabs tab;
    private int maxStackSize = 64;

    public Item setRegistryName(String name) {
        registryName = new ResourceLocation(loadingModId, name);
        return this;
    }

    public ResourceLocation getRegistryName() {
        return registryName;
    }

    public Item func_77655_b(String key) {
        translationKey = key;
        return this;
    }

    public Item func_77637_a(CreativeTabs tab) {
        this.tab = tab;
        return this;
    }

    public Item func_77625_d(int size) {
        maxStackSize = size;
        return this;
    }

    /** A right-click with the item on a block; the base item does nothing with it. */
    public EnumActionResult func_180614_a(EntityPlayer player, World worldIn, BlockPos pos, EnumHand hand,
            EnumFacing facing, float hitX, float hitY, float hitZ) {
        return EnumActionResult.PASS;
    }
}
