// Stand-in of Forge's GameRegistry (not the real Forge): only the annotation the files use.
package net.minecraftforge.fml.common.registry;

public class GameRegistry {
    /** The registry name whose entry the field holds. */
    public @interface ObjectHolder {
        String value();
    }
}
