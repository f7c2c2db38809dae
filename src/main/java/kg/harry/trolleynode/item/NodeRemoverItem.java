/*
 * Tool that deletes a link between two catenary nodes over two uses on a server world. The first
 * use stores the clicked position in the stack's NBT through BaseToolItem. The next use reads and
 * clears that selection, broadcasts an AddOrDeleteWSDMessage carrying the stored position, the
 * clicked position and false to all clients, and then calls NodesSavedData.tryDelete for the same
 * pair. It reports the result to the player in chat. On the client, initModel shows an activated
 * model variant while a block is selected.
 */
package kg.harry.trolleynode.item;

import kg.harry.trolleynode.item.base.BaseToolItem;
import kg.harry.trolleynode.network.ModPacketHandler;
import kg.harry.trolleynode.network.from_server.AddOrDeleteWSDMessage;
import kg.harry.trolleynode.worlddata.DataDelResultEnum;
import kg.harry.trolleynode.worlddata.NodesSavedData;

import net.minecraft.client.renderer.block.model.ModelBakery;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class NodeRemoverItem extends BaseToolItem{
    public NodeRemoverItem() {
        super();
        this.setRegistryName("node_remover");
        this.func_77655_b("trolleynode.node_remover");
        this.func_77637_a(CreativeTabs.field_78040_i);
        this.func_77625_d(1);
    }

    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World worldIn, BlockPos pos, EnumHand
            hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        // Nothing happens on the other side except returning SUCCESS, and clients learn of the
        // change only through the message sent in processConnection.
        if(!worldIn.field_72995_K && worldIn instanceof WorldServer) {
            ItemStack stack = player.func_184586_b(hand);
            // With no selection, the click only records pos. A second click on the same block
            // still goes through processConnection, with the begin and end positions equal.
            if (!hasSelectedBlock(stack))
                setSelectedBlockToNBT(stack, pos);
            else {
                DataDelResultEnum result = processConnection(player, stack, pos, worldIn);
                processResult(player, result);
            }
            return EnumActionResult.SUCCESS;
        }
        return EnumActionResult.SUCCESS;
    }

    /**
     * Any result value that has no case here sends no chat message.
     */
    private void processResult(EntityPlayer player, DataDelResultEnum result) {
        switch(result) {
            case CANCELLED: {
                player.func_145747_a(new TextComponentTranslation("chat.trolleynode.node_del.cancelled"));
            }
            break;
            case DELETED: {
                player.func_145747_a(new TextComponentTranslation("chat.trolleynode.node_del.deleted"));
            }
            break;
            case FAILED_NO_CONNECTION: {
                player.func_145747_a(new TextComponentTranslation("chat.trolleynode.node_del.no_con"));
            }
            break;
        }
    }

    @SideOnly(Side.CLIENT)
    public void initModel() {
        ModelResourceLocation normalModel = new ModelResourceLocation(getRegistryName(), "inventory");
        // The activated variant is the registry name with _activated appended, and both variants
        // must be registered before the mesh definition can return either one.
        ModelResourceLocation activatedModel = new ModelResourceLocation(getRegistryName() + "_activated", "inventory");
        ModelBakery.registerItemVariants(this, normalModel, activatedModel);
        // The lambda is evaluated for each stack, so the model switches as soon as the selection
        // key is added to or removed from the NBT.
        ModelLoader.setCustomMeshDefinition(this, stack -> (hasSelectedBlock(stack)) ? activatedModel : normalModel);
    }

    private DataDelResultEnum processConnection(EntityPlayer player, ItemStack stack, BlockPos pos, World world) {
        NBTTagCompound nbt = getNBTSafe(stack);
        // The stored array must hold at least three ints (x, y, z) for the BlockPos built below.
        int[] coords = nbt.func_74759_k(SELECTED_BLOCK_KEY);
        // The key is removed before tryDelete runs, so the tool returns to its unselected state
        // whatever the result is, and a failed delete needs two new clicks.
        nbt.func_82580_o(SELECTED_BLOCK_KEY);
        NodesSavedData savedData = NodesSavedData.get(world);
        BlockPos beginPos = new BlockPos(coords[0], coords[1], coords[2]);
        AddOrDeleteWSDMessage updMsg = new AddOrDeleteWSDMessage(beginPos, pos, false);
        // The broadcast is sent before, and regardless of, the server-side tryDelete result.
        ModPacketHandler.INSTANCE.sendToAll(updMsg);
        return savedData.tryDelete(beginPos, pos);
    }
}
