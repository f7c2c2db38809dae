package kg.harry.trolleynode.proxy;

import kg.harry.trolleynode.ModItems;
import kg.harry.trolleynode.network.ModPacketHandler;

import net.minecraft.item.Item;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Setup for both sides. Its static handlers listen on both sides, since the items register on both.
 */
@Mod.EventBusSubscriber(modid = "trolleynode")
public class CommonProxy {
    public void preInit(FMLPreInitializationEvent e) {
        ModPacketHandler.registerMessages(e);
    }

    @SubscribeEvent
    public static void registerItems(RegistryEvent.Register<Item> e) {
        e.getRegistry().registerAll(ModItems.NODE_TOOL_ITEM, ModItems.NODE_REMOVER_ITEM, ModItems.BRANCH_SWAPPER_ITEM, ModItems.DEBUG_INFO_ITEM);
    }
}
