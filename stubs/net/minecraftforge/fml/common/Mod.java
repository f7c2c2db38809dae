// Stand-in of Forge's @Mod annotations (not the real Forge; no loader reads them here).
package net.minecraftforge.fml.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import net.minecraftforge.fml.relauncher.Side;

@Retention(RetentionPolicy.RUNTIME)
public @interface Mod {
    String modid();

    /** A class whose static @SubscribeEvent methods, declared in that class itself, listen on the given sides. */
    @Retention(RetentionPolicy.RUNTIME)
    @interface EventBusSubscriber {
        String modid() default "";

        Side[] value() default { Side.CLIENT, Side.SERVER };
    }

    /** A method of the @Mod class called with a loading event. */
    @interface EventHandler {
    }
}
