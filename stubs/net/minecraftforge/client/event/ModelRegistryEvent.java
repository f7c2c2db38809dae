// Stand-in of Forge's ModelRegistryEvent (not the real Forge): fired on the client to set item models.
package net.minecraftforge.client.event;

public class ModelRegistryEvent {
}
