/*
 * Item that, when used on a block, sends the player chat lines about the node data that
 * NodesSavedData holds for that world. The lines give which branch of field_72995_K ran, whether a
 * node list exists for the block's x and z and its size, the node at the exact position if there
 * is one, and how many lists the map holds. The method has no side check, so each side that calls
 * it prints a separate report from its own copy of the data.
 */
package kg.harry.trolleynode.item;

import java.util.ArrayList;

import kg.harry.trolleynode.worlddata.CatenaryNode;
import kg.harry.trolleynode.worlddata.NodesSavedData;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

// Debug item that reports node data for the clicked block.
public class DebugInfoItem extends Item {
    public DebugInfoItem() {
        super();
        this.setRegistryName("debug_info");
        this.func_77655_b("trolleynode.debug_info");
        this.func_77625_d(1);
    }

    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World worldIn, BlockPos pos, EnumHand
            hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        NodesSavedData data = NodesSavedData.get(worldIn);
        // tryGetList takes the block's raw x and z, and a null result is reported as an empty
        // nodechunk.
        ArrayList<CatenaryNode> list = data.tryGetList(pos.func_177958_n(), pos.func_177952_p());
        if (worldIn.field_72995_K)
            player.func_145747_a(new TextComponentString("[Debug] CLIENT:"));
        else
            player.func_145747_a(new TextComponentString("[Debug] SERVER:"));

        if (list == null)
            player.func_145747_a(new TextComponentString("[Debug] nodechunk is empty"));
        else
            player.func_145747_a(new TextComponentString("[Debug] nodechunk loaded, size: " + list.size()));
        CatenaryNode node = data.tryFindByCoords(pos);
        if (node != null) {
            player.func_145747_a(new TextComponentString("[Debug] Node detected: " + node));
        }
        // This counts map entries, meaning node lists, not individual nodes.
        player.func_145747_a(new TextComponentString("[Debug] Total nodechunks loaded: " + data.getData().size()));
        return EnumActionResult.SUCCESS;
    }
    /**
     * Only the single normal model is registered, so the item has one appearance.
     */
    @SideOnly(Side.CLIENT)
    public void initModel() {
        ModelResourceLocation normalModel = new ModelResourceLocation(getRegistryName(), "inventory");
        ModelLoader.setCustomModelResourceLocation(this, 0, normalModel);
    }
}
