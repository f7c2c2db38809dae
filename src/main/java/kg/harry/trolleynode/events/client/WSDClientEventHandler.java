/*
 * Sends one WSDToClientRequestMessage to the server through ModPacketHandler each time an
 * EntityPlayer joins a world whose field_72995_K flag is set.
 */
package kg.harry.trolleynode.events.client;

import kg.harry.trolleynode.network.ModPacketHandler;
import kg.harry.trolleynode.network.from_client.WSDToClientRequestMessage;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@Mod.EventBusSubscriber(modid = "trolleynode")
public class WSDClientEventHandler {
    @SubscribeEvent
    public static void onPlayerLogged(EntityJoinWorldEvent e) {
        // The check accepts any EntityPlayer, not one particular player, so each player entity
        // that joins such a world sends a separate request.
        if(e.getEntity() instanceof EntityPlayer && e.getWorld().field_72995_K) {
            // Request WSD from server when a player joins.
            WSDToClientRequestMessage reqMsg = new WSDToClientRequestMessage();
            ModPacketHandler.INSTANCE.sendToServer(reqMsg);
        }
    }
}
