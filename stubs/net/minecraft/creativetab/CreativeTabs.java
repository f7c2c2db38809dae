// Stand-in of Minecraft 1.12.2's CreativeTabs (not the real game): the one tab the items use.
package net.minecraft.creativetab;

public class CreativeTabs {
    public static final CreativeTabs field_78040_i = new CreativeTabs();
}
