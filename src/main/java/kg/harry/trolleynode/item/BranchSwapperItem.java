/*
 * Item that, when used on a block in a server world, swaps the next and branch links of the
 * catenary node stored at that position. The server looks the node up in NodesSavedData and stops
 * if there is none or if hasFreeNextBranch returns true. Otherwise it broadcasts a
 * SwapBranchesWSDMessage for the position to every client and then applies TrySwapBranches to its
 * own saved data.
 */
package kg.harry.trolleynode.item;

import kg.harry.trolleynode.network.ModPacketHandler;
import kg.harry.trolleynode.network.from_server.SwapBranchesWSDMessage;
import kg.harry.trolleynode.worlddata.CatenaryNode;
import kg.harry.trolleynode.worlddata.NodesSavedData;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class BranchSwapperItem extends Item {
    public BranchSwapperItem() {
        super();
        // This name matches the branch_swapper key in ModItems' ObjectHolder, and initModel reuses
        // it for the inventory model location.
        this.setRegistryName("branch_swapper");
        this.func_77655_b("trolleynode.branch_swapper");
        this.func_77637_a(CreativeTabs.field_78040_i);
        this.func_77625_d(1);
    }

    @SideOnly(Side.CLIENT)
    public void initModel() {
        ModelResourceLocation normalModel = new ModelResourceLocation(getRegistryName(), "inventory");
        ModelLoader.setCustomModelResourceLocation(this, 0, normalModel);
    }

    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World worldIn, BlockPos pos, EnumHand
            hand, EnumFacing facing, float hitX, float hitY, float hitZ)
    {
        // On the other side the method only returns SUCCESS, and clients learn of a swap only
        // through the message sent below.
        if(!worldIn.field_72995_K && worldIn instanceof WorldServer) {
            NodesSavedData nsd = NodesSavedData.get(worldIn);
            CatenaryNode node = nsd.tryFindByCoords(pos);
            if(node == null)
                return EnumActionResult.SUCCESS;
            if(node.hasFreeNextBranch()) return EnumActionResult.SUCCESS;
            SwapBranchesWSDMessage msg = new SwapBranchesWSDMessage(pos);
            // The message goes out before TrySwapBranches runs and does not depend on what that
            // call does.
            ModPacketHandler.INSTANCE.sendToAll(msg);
            nsd.TrySwapBranches(node);
        }
        return EnumActionResult.SUCCESS;
    }
}
