/*
 * Highlights the block selected on a main-hand BaseToolItem stack as a half-transparent blue box,
 * drawn by TessellatorHelper.renderBlockBB on each last-world-render event. It returns early when
 * the held item is not a BaseToolItem or has no selected block. Otherwise it reads the selected
 * coordinates from the stack's NBT and draws the box with GL blending enabled, then disables
 * blending again.
 */
package kg.harry.trolleynode.events.client;

import kg.harry.trolleynode.item.base.BaseToolItem;
import kg.harry.trolleynode.util.TessellatorHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;

import org.lwjgl.opengl.GL11;

@Mod.EventBusSubscriber(modid = "trolleynode", value = Side.CLIENT)
public class ToolItemRenderEventHandler {
    private static final float OFFSET = 0.01f;

    @SubscribeEvent
    public static void itemSelectedBlockRender(RenderWorldLastEvent e) {
        EntityPlayerSP player = Minecraft.func_71410_x().field_71439_g;
        ItemStack itemStack = player.func_184586_b(EnumHand.MAIN_HAND);
        if(!(itemStack.func_77973_b() instanceof BaseToolItem)) return;

        // This check must come first so that the int array read below refers to a stored
        // selection.
        if(!BaseToolItem.hasSelectedBlock(itemStack)) return;
        Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("trolleynode:textures/other/connection.png"));
        int[] blockCords = BaseToolItem.getNBTSafe(itemStack).func_74759_k(BaseToolItem.SELECTED_BLOCK_KEY);
        // Source-alpha blending is what makes the alpha value of 0.5 give a see-through box, and
        // it is switched off at the end so that it does not carry over to later drawing.
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("trolleynode:textures/other/connection.png"));
        Tessellator tessellator = Tessellator.func_178181_a();
        GlStateManager.func_179146_y();
        float r = 0f;
        float g = 0f;
        float b = 1f;
        float a = 0.5f;
        TessellatorHelper.renderBlockBB(e, blockCords, tessellator, r, g, b, a);
        GL11.glDisable(GL11.GL_BLEND);
    }


}
