/*
 * A single-stack tool item that links two block positions into the node data. On the server, a
 * first use on a block saves that block's coordinates in the stack's tag. The next use reads and
 * clears them, broadcasts an add message for the pair to every client, runs tryAdd on the server's
 * NodesSavedData and reports the result in chat. The saved selection is the state shared between
 * uses, and on the client initModel switches the item's model while a selection is pending.
 */
package kg.harry.trolleynode.item;

import kg.harry.trolleynode.item.base.BaseToolItem;
import kg.harry.trolleynode.network.ModPacketHandler;
import kg.harry.trolleynode.network.from_server.AddOrDeleteWSDMessage;
import kg.harry.trolleynode.worlddata.DataAddResultEnum;
import kg.harry.trolleynode.worlddata.NodesSavedData;

import net.minecraft.client.renderer.ItemMeshDefinition;
import net.minecraft.client.renderer.block.model.ModelBakery;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class NodeToolItem extends BaseToolItem
{
    public NodeToolItem()
    {
        this.setRegistryName("node_tool");
        this.func_77655_b("trolleynode.node_tool");
        this.func_77637_a(CreativeTabs.field_78040_i);
        this.func_77625_d(1);
    }

    /**
     * Calls where field_72995_K is set, or where the world is not a WorldServer, go to the
     * superclass unchanged, so this method changes node data only on the server side. Every
     * server-side call returns SUCCESS. That includes a first use, which only stores a selection
     * and sends no chat message.
     */
    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World worldIn, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ)
    {
        if(worldIn.field_72995_K)
            return super.func_180614_a(player, worldIn, pos, hand, facing, hitX, hitY, hitZ);
        if (!(worldIn instanceof WorldServer))
            return super.func_180614_a(player, worldIn, pos, hand, facing, hitX, hitY, hitZ);
        ItemStack stack = player.func_184586_b(hand);
        DataAddResultEnum result = DataAddResultEnum.CANCELLED;
        // First use remembers the block, second use connects it to the clicked one
        if (!hasSelectedBlock(stack))
            setSelectedBlockToNBT(stack, pos);
        else
        {
            result = processConnection(player, stack, pos, worldIn);
            processResult(player, result);
        }
        return EnumActionResult.SUCCESS;
    }

    /**
     * Maps each tryAdd result to a translation key that is sent to the player; a result with no
     * case here sends nothing.
     */
    private void processResult(EntityPlayer player, DataAddResultEnum result)
    {
        switch (result)
        {
            case ADDED_NEW:
                player.func_145747_a(new TextComponentTranslation("chat.trolleynode.node_add.added_new"));
                break;
            case CANCELLED:
                player.func_145747_a(new TextComponentTranslation("chat.trolleynode.node_add.cancelled"));
                break;
            case FAILED_ALREADY_EXIST:
                player.func_145747_a(new TextComponentTranslation("chat.trolleynode.node_add.already_exist"));
                break;
            case FAILED_TO_ADD_BRANCH:
                player.func_145747_a(new TextComponentTranslation("chat.trolleynode.node_add.branch_exist"));
                break;
            case FAILED_TO_ADD_NEW:
                player.func_145747_a(new TextComponentTranslation("chat.trolleynode.node_add.add_failed"));
                break;
            case FAILED_TO_ADD_PREV:
                player.func_145747_a(new TextComponentTranslation("chat.trolleynode.node_add.prev_exist"));
                break;
        }
    }

    /**
     * The selection is removed from the tag whatever tryAdd returns, so the next use starts a new
     * pair. The add message is broadcast before the server's tryAdd runs and does not depend on
     * its result; each client applies tryAdd to its own copy. Example: a selection stored as {10,
     * 64, -3} and a use on (12, 64, -3) give beginPos (10, 64, -3) and end (12, 64, -3).
     */
    private DataAddResultEnum processConnection(EntityPlayer player, ItemStack stack, BlockPos pos, World world)
    {
        NBTTagCompound nbt = getNBTSafe(stack);
        int[] coords = nbt.func_74759_k(SELECTED_BLOCK_KEY);
        nbt.func_82580_o(SELECTED_BLOCK_KEY);
        NodesSavedData savedData = NodesSavedData.get(world);
        BlockPos beginPos = new BlockPos(coords[0], coords[1], coords[2]);
        AddOrDeleteWSDMessage updMsg = new AddOrDeleteWSDMessage(beginPos, pos, true);
        ModPacketHandler.INSTANCE.sendToAll(updMsg);
        return savedData.tryAdd(beginPos, pos);
    }

    @SideOnly(Side.CLIENT)
    public void initModel()
    {
        // The plain model uses the registry name, and the second model uses that name with
        // "_activated" appended; both use the inventory variant.
        final ModelResourceLocation normalModel = new ModelResourceLocation(getRegistryName(), "inventory");
        final ModelResourceLocation activatedModel = new ModelResourceLocation(getRegistryName() + "_activated", "inventory");
        // Both variants are registered so that both are loaded, since the mesh definition below
        // can return either one for any stack.
        ModelBakery.registerItemVariants(this, normalModel, activatedModel);
        ModelLoader.setCustomMeshDefinition(this, new ItemMeshDefinition() {
            @Override
            public ModelResourceLocation func_178113_a(ItemStack stack) {
                // The activated model shows whenever the stack holds a pending selection.
                return hasSelectedBlock(stack) ? activatedModel : normalModel;
            }
        });
    }
}
