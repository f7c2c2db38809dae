/*
 * Declares the mod with id trolleynode and passes its pre-initialization to whichever proxy object
 * is in the proxy field, which is a ClientProxy in the example's start.
 */
package kg.harry.trolleynode;

import kg.harry.trolleynode.proxy.CommonProxy;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

@Mod(modid = "trolleynode")
public class TrolleyNode {
    @SidedProxy(clientSide = "kg.harry.trolleynode.proxy.ClientProxy", serverSide = "kg.harry.trolleynode.proxy.ServerProxy")
    public static CommonProxy proxy;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent e) {
        proxy.preInit(e);
    }
}
