/*
 * Checks what starting the mod leaves behind and how its handlers are declared. Each of the four
 * items must be registered under trolleynode:, have an inventory model whose file is on the
 * classpath, and the trolleynode channel must hold exactly the four message types. A second test
 * uses reflection to check that each handler the start calls is declared in a class that carries
 * the event bus subscriber annotation itself.
 */
package kg.harry.trolleynode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;

import game.Game;
import kg.harry.trolleynode.network.from_client.WSDToClientRequestMessage;
import kg.harry.trolleynode.network.from_server.AddOrDeleteWSDMessage;
import kg.harry.trolleynode.network.from_server.SwapBranchesWSDMessage;
import kg.harry.trolleynode.network.from_server.WSDToClientResponseMessage;
import kg.harry.trolleynode.proxy.ClientProxy;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.network.NetworkRegistry;

import org.junit.Test;

public class StartTest {
    @Test
    public void startRegistersTheItemsTheMessagesAndTheModels() {
        // Host's static block has already run the start once; fresh only opens worlds.
        Host.fresh("node_tool");
        for (String name : new String[] { "node_tool", "node_remover", "branch_swapper", "debug_info" }) {
            Item item = Game.ITEMS.getValue("trolleynode:" + name);
            assertNotNull(name, item);
            ModelResourceLocation model = ModelLoader.getModel(new ItemStack(item));
            assertEquals("trolleynode:" + name + "#inventory", String.valueOf(model));
            // A null resource means the model's file is not on the classpath.
            assertNotNull(model + " has no file", getClass().getResource(ModelLoader.modelFile(model)));
        }
        // Compared as sets, so registration order does not matter, but a missing or extra type
        // fails.
        assertEquals(new HashSet<>(Arrays.asList(WSDToClientRequestMessage.class, WSDToClientResponseMessage.class,
                AddOrDeleteWSDMessage.class, SwapBranchesWSDMessage.class)),
                NetworkRegistry.INSTANCE.channel("trolleynode").messageTypes());
    }

    /** The bus calls only the static handlers that a subscriber class declares itself. */
    @Test
    public void eachHandlerTheStartFiresIsDeclaredInASubscriberClass() throws NoSuchMethodException {
        // getMethod on ClientProxy also finds registerItems, which is inherited from CommonProxy.
        // getDeclaringClass then names CommonProxy, so it is that class that must carry the
        // annotation.
        for (Method handler : new Method[] { ClientProxy.class.getMethod("registerItems", RegistryEvent.Register.class),
                ClientProxy.class.getMethod("registerModels", ModelRegistryEvent.class) }) {
            assertTrue(handler.toString(), handler.getDeclaringClass().isAnnotationPresent(Mod.EventBusSubscriber.class));
        }
    }
}
