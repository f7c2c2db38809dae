// Stand-in of Minecraft 1.12.2's ITextComponent (not the real game): a chat line.
package net.minecraft.util.text;

public interface ITextComponent {
    /** The text as the player reads it. */
    String func_150260_c();
}
