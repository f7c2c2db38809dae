// The example: plays the game's part over the stand-in of Minecraft/Forge in stubs/. It loads the
// mod as the game does, opens a server and a client world, joins the player, and then reads one
// command a line from standard input (see README.md), printing what the player would see.
package game;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import kg.harry.trolleynode.TrolleyNode;
import kg.harry.trolleynode.events.client.NodeRenderEventHandler;
import kg.harry.trolleynode.events.client.ToolItemRenderEventHandler;
import kg.harry.trolleynode.events.client.WSDClientEventHandler;
import kg.harry.trolleynode.proxy.ClientProxy;
import kg.harry.trolleynode.proxy.CommonProxy;
import kg.harry.trolleynode.util.ScriptFacade;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.registries.IForgeRegistry;

public class Game {
    /**
     * Filled by start through the mod's item handler. give and the tests look items up here by
     * keys of the form modId:name, such as trolleynode:node_tool.
     */
    public static final IForgeRegistry<Item> ITEMS = new IForgeRegistry<>();
    /** The server world's save, written by save and read by a world opened over it. */
    public static final Map<String, NBTTagCompound> SAVE = new HashMap<>();
    public static String modId;
    /**
     * Replaced on each open. Tests read the server's replies from this player's chat list.
     */
    public static WorldServer serverWorld;
    public static EntityPlayerMP serverPlayer;
    /**
     * One stack shared by reference: open hands this same object to both players, and give
     * replaces it together with both hands. It starts with a null item, so use does nothing until
     * a give succeeds. use reads this field rather than the hands, so setting a player's mainHand
     * directly does not change what use clicks with.
     */
    private static ItemStack held = new ItemStack(null);

    /** Loads the @Mod class with the client proxy its @SidedProxy names, as the game does. */
    public static void start() throws ReflectiveOperationException {
        modId = TrolleyNode.class.getAnnotation(Mod.class).modid();
        Item.loadingModId = modId;
        TextComponentTranslation.loadLanguage(modId);
        // Reads the client class name from the @SidedProxy annotation on the proxy field and
        // builds that class with its no-argument constructor. This must come before preInit, which
        // passes its work on to the proxy.
        SidedProxy sided = TrolleyNode.class.getField("proxy").getAnnotation(SidedProxy.class);
        TrolleyNode.proxy = (CommonProxy) Class.forName(sided.clientSide()).getConstructor().newInstance();
        new TrolleyNode().preInit(new FMLPreInitializationEvent());
        // The item and model handlers are called directly, items before models. The items land in
        // ITEMS.
        CommonProxy.registerItems(new RegistryEvent.Register<>(ITEMS));
        ClientProxy.registerModels(new ModelRegistryEvent());
        // Default partial ticks for rendering and smoothing. ScriptFacadeTest sets 0.25 and then
        // puts this 0.5 back.
        Minecraft.func_71410_x().renderPartialTicks = 0.5f;
    }

    /** Opens the server world over the save and a new client world, and joins the player to both. */
    public static void open() {
        Minecraft mc = Minecraft.func_71410_x();
        // The server world reads SAVE as it stands, and open never clears it. A reopen therefore
        // shows whatever the last save wrote, while Host.fresh clears SAVE first to get an empty
        // world.
        serverWorld = new WorldServer(SAVE);
        serverPlayer = new EntityPlayerMP(serverWorld);
        // The client world is always new and holds no nodes until the join at the end of this
        // method fills it.
        mc.field_71441_e = new WorldClient();
        mc.field_71439_g = new EntityPlayerSP(mc.field_71441_e);
        // Both hands point at the same held stack, so the item carries over to the reopened
        // worlds.
        serverPlayer.mainHand = mc.field_71439_g.mainHand = held;
        // Must be set before the join below, since SaveAndSyncTest shows the join getting the
        // links through the channel.
        NetworkRegistry.INSTANCE.connection = new NetHandlerPlayServer(serverPlayer);
        WSDClientEventHandler.onPlayerLogged(new EntityJoinWorldEvent(mc.field_71439_g, mc.field_71441_e));
    }

    /** Puts the item registered as modId:name into both players' main hand; false if there is none. */
    public static boolean give(String name) {
        // On a miss, held and both hands stay unchanged and the method returns false.
        Item item = ITEMS.getValue(modId + ":" + name);
        if (item != null)
            held = serverPlayer.mainHand = Minecraft.func_71410_x().field_71439_g.mainHand = new ItemStack(item);
        return item != null;
    }

    /** A right-click on the block with the held item: on the client world, then on the server world. */
    public static void use(int x, int y, int z) {
        // With nothing held, the click is dropped on both sides.
        Item item = held.func_77973_b();
        if (item == null)
            return;
        Minecraft mc = Minecraft.func_71410_x();
        BlockPos pos = new BlockPos(x, y, z);
        // The client world is clicked before the server world. Both get the same position, the
        // main hand, the top face and the top-centre hit point 0.5, 1, 0.5. Each side updates its
        // own node data, which is how ItemsTest finds the link on both.
        item.func_180614_a(mc.field_71439_g, mc.field_71441_e, pos, EnumHand.MAIN_HAND, EnumFacing.UP, 0.5f, 1f, 0.5f);
        item.func_180614_a(serverPlayer, serverWorld, pos, EnumHand.MAIN_HAND, EnumFacing.UP, 0.5f, 1f, 0.5f);
    }

    /**
     * Sets both players' position, first copying each current coordinate into its paired field.
     * Two calls therefore leave the earlier and the new position side by side. For example,
     * move(10, 60, -4) then move(12, 64, -8) leaves 10, 60, -4 in the first set and 12, 64, -8 in
     * the second, and ScriptFacadeTest blends these two sets.
     */
    public static void move(double x, double y, double z) {
        for (EntityPlayer player : new EntityPlayer[] { serverPlayer, Minecraft.func_71410_x().field_71439_g }) {
            player.field_70169_q = player.field_70165_t;
            player.field_70167_r = player.field_70163_u;
            player.field_70166_s = player.field_70161_v;
            player.field_70165_t = x;
            player.field_70163_u = y;
            player.field_70161_v = z;
        }
    }

    /** The game's world save: the server world's dirty data is written into SAVE. */
    public static void save() {
        // Only data marked dirty is written, so a change that does not mark its data dirty does
        // not reach SAVE.
        serverWorld.func_175693_T().saveAllData();
    }

    /** One frame: what it drew is left in the Tessellator's counts and the textures bound. */
    public static void render() {
        Minecraft mc = Minecraft.func_71410_x();
        // Both the draw counts and the bound textures are cleared first, so after the call they
        // hold this frame only. run and the tests read them straight after.
        Tessellator.func_178181_a().drawn.clear();
        mc.func_110434_K().bound.clear();
        // Both handlers get the same event, built from the value func_184121_ak returns. Node
        // links are drawn before the selection outline.
        RenderWorldLastEvent event = new RenderWorldLastEvent(mc.func_184121_ak());
        NodeRenderEventHandler.renderNodes(event);
        ToolItemRenderEventHandler.itemSelectedBlockRender(event);
    }

    /** Calls the public static method of ScriptFacade that takes that many numbers; an Entity gets the player. */
    public static Object script(String name, double[] numbers) throws ReflectiveOperationException {
        // Returns the result of the first public static method with this name whose parameter
        // count, not counting Entity parameters, equals the count of numbers given.
        for (Method method : ScriptFacade.class.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            // Entity parameters take no number, since they are filled with the client player.
            long wanted = Arrays.stream(types).filter(type -> type != Entity.class).count();
            if (!method.getName().equals(name) || !Modifier.isStatic(method.getModifiers()) || wanted != numbers.length)
                continue;
            Object[] args = new Object[types.length];
            // i walks the parameters while used counts the numbers taken; the two differ once an
            // Entity has been passed over. An int parameter gets the number truncated, so 10.7
            // becomes 10. Any other parameter gets the double boxed.
            for (int i = 0, used = 0; i < types.length; i++) {
                if (types[i] == Entity.class)
                    args[i] = Minecraft.func_71410_x().field_71439_g;
                else if (types[i] == int.class)
                    args[i] = (int) numbers[used++];
                else
                    args[i] = numbers[used++];
            }
            return method.invoke(null, args);
        }
        // main prints this message and goes on reading.
        throw new NoSuchMethodException("No public static ScriptFacade." + name + " takes " + numbers.length + " numbers");
    }

    /**
     * Reads commands until standard input ends. A NumberFormatException or NoSuchMethodException
     * is printed and the loop goes on, while any other reflective failure ends main.
     */
    public static void main(String[] args) throws Exception {
        start();
        open();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null;) {
            String[] words = line.trim().split("\\s+");
            // A blank line splits into one empty word and is skipped without being echoed.
            if (words[0].isEmpty())
                continue;
            System.out.println("> " + line.trim());
            try {
                // After script the method name is words[1], so numbers start at index 2; for every
                // other command they start at 1. For example, use 10 64 10 gives {10, 64, 10}, and
                // a bare script gives an empty array because of the max with 0.
                int first = words[0].equals("script") ? 2 : 1;
                double[] numbers = new double[Math.max(0, words.length - first)];
                // give takes a name, so its word is not parsed and the array keeps its zeros.
                for (int i = first; i < words.length && !words[0].equals("give"); i++)
                    numbers[i - first] = Double.parseDouble(words[i]);
                run(words, numbers);
            } catch (NumberFormatException e) {
                System.out.println("Not a number: " + e.getMessage());
            } catch (NoSuchMethodException e) {
                System.out.println(e.getMessage());
            }
        }
    }

    /**
     * Chooses the command by its first word. use and move need exactly three numbers and give
     * needs exactly one word after it; otherwise the last branch reports the line as unknown.
     */
    private static void run(String[] words, double[] n) throws ReflectiveOperationException {
        Minecraft mc = Minecraft.func_71410_x();
        boolean three = n.length == 3;
        if (words[0].equals("give") && words.length == 2)
            System.out.println(give(words[1]) ? "Holding " + modId + ":" + words[1] : "No item " + modId + ":" + words[1]);
        else if (words[0].equals("use") && three) {
            use((int) n[0], (int) n[1], (int) n[2]);
            // Printed after the click, so a first click with a selecting tool shows its activated
            // model.
            System.out.println("Model shown: " + ModelLoader.getModel(held));
        } else if (words[0].equals("move") && three)
            move(n[0], n[1], n[2]);
        else if (words[0].equals("render")) {
            render();
            Map<String, Integer> drawn = Tessellator.func_178181_a().drawn;
            // Prints one line per primitive key with its count, then either the bound textures or
            // Drew nothing when the map is empty.
            drawn.forEach((primitive, count) -> System.out.println("Drew " + count + " " + primitive));
            System.out.println(drawn.isEmpty() ? "Drew nothing" : "Textures bound: " + mc.func_110434_K().bound);
        } else if (words[0].equals("save")) {
            save();
            System.out.println("World saved");
        } else if (words[0].equals("reload")) {
            // SAVE is not cleared, so anything changed since the last save is gone from the
            // reopened server world.
            open();
            System.out.println("World reopened from the last save");
        } else if (words[0].equals("script") && words.length >= 2) {
            Object result = script(words[1], n);
            // Arrays are printed by their contents, since String.valueOf on an array gives only
            // its type and hash.
            System.out.println(result instanceof int[] ? Arrays.toString((int[]) result)
                    : result instanceof double[] ? Arrays.toString((double[]) result) : String.valueOf(result));
        } else
            System.out.println("Unknown command or missing numbers: " + String.join(" ", words));
    }
}
