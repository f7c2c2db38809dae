// Stand-in of Minecraft 1.12.2's EntityPlayerSP (not the real game): the player on the client.
package net.minecraft.client.entity;

import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.player.EntityPlayer;

public class EntityPlayerSP extends EntityPlayer {
    public EntityPlayerSP(WorldClient world) {
        super(world);
    }
}
