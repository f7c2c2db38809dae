// Stand-in of Minecraft 1.12.2's Entity (not the real game): position, rotation, world and ticks.
package net.minecraft.entity;

import net.minecraft.world.World;

public class Entity {
    /** x, y, z now, and in the previous tick. */
    public double field_70165_t, field_70163_u, field_70161_v;
    public double field_70169_q, field_70167_r, field_70166_s;
    /** Yaw and previous yaw, pitch and previous pitch. */
    public float field_70177_z, field_70126_B, field_70125_A, field_70127_C;
    public World field_70170_p;
    /** Ticks the entity has existed. */
    public int field_70173_aa;
    /** Host side: the entity this one rides, or null. */
    public Entity ridingEntity;

    public Entity(World world) {
        this.field_70170_p = world;
    }

    public Entity func_184187_bx() {
        return ridingEntity;
    }
}
