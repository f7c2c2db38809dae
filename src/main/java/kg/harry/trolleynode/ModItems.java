/*
 * Holds one shared instance of each of the four mod items, each bound by an ObjectHolder
 * annotation to a trolleynode registry name, and initModels asks every instance to register its
 * own inventory model.
 */
package kg.harry.trolleynode;

import kg.harry.trolleynode.item.BranchSwapperItem;
import kg.harry.trolleynode.item.DebugInfoItem;
import kg.harry.trolleynode.item.NodeRemoverItem;
import kg.harry.trolleynode.item.NodeToolItem;

import net.minecraftforge.fml.common.registry.GameRegistry;

public class ModItems {
    @GameRegistry.ObjectHolder("trolleynode:node_tool")
    public static final NodeToolItem NODE_TOOL_ITEM = new NodeToolItem();

    @GameRegistry.ObjectHolder("trolleynode:node_remover")
    public static final NodeRemoverItem NODE_REMOVER_ITEM = new NodeRemoverItem();

    @GameRegistry.ObjectHolder("trolleynode:branch_swapper")
    public static final BranchSwapperItem BRANCH_SWAPPER_ITEM = new BranchSwapperItem();

    @GameRegistry.ObjectHolder("trolleynode:debug_info")
    public static final DebugInfoItem DEBUG_INFO_ITEM = new DebugInfoItem();
    /**
     * Only these four fields are handled, so any item added above also needs its own initModel
     * call added here.
     */
    public static void initModels() {
        NODE_TOOL_ITEM.initModel();
        NODE_REMOVER_ITEM.initModel();
        BRANCH_SWAPPER_ITEM.initModel();
        DEBUG_INFO_ITEM.initModel();
    }
}
