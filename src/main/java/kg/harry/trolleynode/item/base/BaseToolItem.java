/*
 * Shared helpers for tools that remember one block in the stack's tag, stored as an int array of
 * x, y, z under SELECTED_BLOCK_KEY.
 */
package kg.harry.trolleynode.item.base;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;

public class BaseToolItem extends Item
{
    public static final String SELECTED_BLOCK_KEY = "selected_block";
    protected static void setSelectedBlockToNBT(ItemStack stack, BlockPos pos)
    {
        int[] selectedBlockPos = new int[] {pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()};
        NBTTagCompound nbt = getNBTSafe(stack);
        nbt.func_74783_a(SELECTED_BLOCK_KEY, selectedBlockPos);
    }

    /**
     * Attaches a new empty tag when the stack has none, so callers never get null; as a result,
     * hasSelectedBlock also gives a bare stack a tag.
     */
    public static NBTTagCompound getNBTSafe(ItemStack stack)
    {
        NBTTagCompound tag = stack.func_77978_p();
        if(tag == null)
        {
            tag = new NBTTagCompound();
            stack.func_77982_d(tag);
        }
        return tag;
    }

    public static boolean hasSelectedBlock(ItemStack stack)
    {
        NBTTagCompound tag = getNBTSafe(stack);
        return tag.func_74764_b(SELECTED_BLOCK_KEY);
    }
}
