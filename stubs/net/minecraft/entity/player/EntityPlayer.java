// Stand-in of Minecraft 1.12.2's EntityPlayer (not the real game): the held stacks and the chat.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public class EntityPlayer extends Entity {
    /** Host side: the stacks in the hands; an empty hand holds a stack of no item. */
    public ItemStack mainHand = new ItemStack(null), offHand = new ItemStack(null);
    /** Host side: the chat lines this player got, as the player reads them. */
    public final List<String> chat = new ArrayList<>();

    public EntityPlayer(World world) {
        super(world);
    }

    public ItemStack func_184586_b(EnumHand hand) {
        return hand == EnumHand.MAIN_HAND ? mainHand : offHand;
    }

    /** Shows the line in the chat: here it is printed. */
    public void func_145747_a(ITextComponent text) {
        chat.add(text.func_150260_c());
        System.out.println(text.func_150260_c());
    }
}
