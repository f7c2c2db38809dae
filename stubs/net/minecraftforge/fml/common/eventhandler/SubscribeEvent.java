// Stand-in of Forge's @SubscribeEvent (not the real Forge; there is no event bus here).
package net.minecraftforge.fml.common.eventhandler;

public @interface SubscribeEvent {
}
