// Stand-in of Forge's @SideOnly (not the real Forge): marks code that exists only on one side.
package net.minecraftforge.fml.relauncher;

public @interface SideOnly {
    Side value();
}
