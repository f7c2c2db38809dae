/*
 * Adds nothing to CommonProxy; registered as an event subscriber on the server side only.
 */
package kg.harry.trolleynode.proxy;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.relauncher.Side;

@Mod.EventBusSubscriber(Side.SERVER)
public class ServerProxy extends CommonProxy {

}
