/*
 * Static lookups and smoothing helpers for scripts that run on the client. Each node lookup
 * fetches the client world, gets its NodesSavedData, and then reads either one node by block
 * position or the list stored under a cell key. With no client world loaded, each lookup returns
 * null. The smoothing helpers blend an entity's previous and current position and rotation by a
 * fraction pt, which is read from the client afresh on every call.
 */
package kg.harry.trolleynode.util;

import java.util.ArrayList;

import kg.harry.trolleynode.worlddata.CatenaryNode;
import kg.harry.trolleynode.worlddata.NodesSavedData;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;

public class ScriptFacade {

    /**
     * Exact block lookup; what a miss returns is whatever tryFindByCoords gives.
     */
    public static CatenaryNode getNodeByCoordsInt(int x, int y, int z) {
        WorldClient world = Minecraft.func_71410_x().field_71441_e;
        if(world != null) {
            NodesSavedData nsd = NodesSavedData.get(world);
            return nsd.tryFindByCoords(new BlockPos(x, y, z));
        } else {
            return null;
        }
    }

    /**
     * Same as getNodeByCoordsInt, but BlockPos floors each double, so 4.0 and 4.9 both land on
     * block 4.
     */
    public static CatenaryNode getNodeByCoords(double x, double y, double z) {
        WorldClient world = Minecraft.func_71410_x().field_71441_e;
        if(world != null) {
            NodesSavedData nsd = NodesSavedData.get(world);
            return nsd.tryFindByCoords(new BlockPos(x, y, z));
        } else {
            return null;
        }
    }

    /**
     * Returns the list stored for the cell that holds world column x,z. The y coordinate plays no
     * part in the key, so nodes at any height in that cell share one list.
     */
    public static ArrayList<CatenaryNode> getNodeListByCoordsInt(int x, int z) {
        WorldClient world = Minecraft.func_71410_x().field_71441_e;
        if(world != null) {
            NodesSavedData nsd = NodesSavedData.get(world);
            return nsd.getData().get(NodesSavedData.calcKeyFromWorldPos(x, z));
        } else {
            return null;
        }
    }

    public static ArrayList<CatenaryNode> getNodeListByCoords(double xD, double zD) {
        // The floor, as BlockPos takes it: -0.5 lies in block -1.
        int x = (int) Math.floor(xD);
        int z = (int) Math.floor(zD);

        WorldClient world = Minecraft.func_71410_x().field_71441_e;
        if(world != null) {
            NodesSavedData nsd = NodesSavedData.get(world);
            return nsd.getData().get(NodesSavedData.calcKeyFromWorldPos(x, z));
        } else {
            return null;
        }
    }

    /**
     * Floors the world coordinates before calcChunkNum sees them, so -0.5 counts as column -1 and
     * 0.5 as column 0.
     */
    public static int[] getChunkCoords(double xD, double zD){
        int x = (int) Math.floor(xD);
        int z = (int) Math.floor(zD);
        return NodesSavedData.calcChunkNum(x, z);
    }


    /**
     * The cell size that calcChunkNum works with, as scripts combine the two.
     */
    public static int getChunkSize(){
        return NodesSavedData.CHUNK_SIZE;
    }

    /**
     * Takes cell numbers, such as the pair getChunkCoords returns, and packs them straight into
     * the key without calcKeyFromWorldPos. The int cast truncates toward zero, so 2.9 gives 2 and
     * -0.5 gives 0.
     */
    public static ArrayList<CatenaryNode> getNodeListByChunkCoords(double xD, double zD){
        int x = (int) xD;
        int z = (int) zD;

        WorldClient world = Minecraft.func_71410_x().field_71441_e;
        if(world != null) {
            NodesSavedData nsd = NodesSavedData.get(world);
            return nsd.getData().get(NodesSavedData.pack64(x, z));
        } else {
            return null;
        }
    }

    /**
     * Linear blend from the previous to the current value by pt. For example, old 10, new 14 and
     * pt 0.25 give 10 + 4 * 0.25 = 11.
     */
    public static double getSmoothX(Entity e) {
        double x = e.field_70165_t;
        double xOld = e.field_70169_q;
        float pt = Minecraft.func_71410_x().func_184121_ak();
        return xOld + (x - xOld) * pt;
    }

    public static double getSmoothY(Entity e) {
        double y = e.field_70163_u;
        double yOld = e.field_70167_r;
        float pt = Minecraft.func_71410_x().func_184121_ak();
        return yOld + (y - yOld) * pt;
    }

    public static double getSmoothZ(Entity e) {
        double z = e.field_70161_v;
        double zOld = e.field_70166_s;
        float pt = Minecraft.func_71410_x().func_184121_ak();
        return zOld + (z - zOld) * pt;
    }

    /**
     * Same blend applied to yaw, straight from the stored old angle to the new one.
     */
    public static float getSmoothYaw(Entity e) {
        float yawNew = e.field_70177_z;
        float yawOld = e.field_70126_B;
        float pt = Minecraft.func_71410_x().func_184121_ak();
        return yawOld + (yawNew - yawOld) * pt;
    }

    public static float getSmoothPitch(Entity e) {
        float pitch = e.field_70125_A;
        float oldPitch = e.field_70127_C;
        float pt = Minecraft.func_71410_x().func_184121_ak();
        return oldPitch + (pitch - oldPitch) * pt;
    }


    /**
     * A single read of pt serves all five values, so they share one fraction. The array holds x,
     * y, z, yaw and pitch in that order, with yaw and pitch widened to double.
     */
    public static double[] getSmoothData(Entity e){
        float yawNew = e.field_70177_z;
        float yawOld = e.field_70126_B;
        float pitchNow = e.field_70125_A;
        float pitchOld = e.field_70127_C;

        double x = e.field_70165_t;
        double y = e.field_70163_u;
        double z = e.field_70161_v;

        double xOld = e.field_70169_q;
        double yOld = e.field_70167_r;
        double zOld = e.field_70166_s;

        float pt = Minecraft.func_71410_x().func_184121_ak();

        return new double[]{
                xOld + (x - xOld) * pt,
                yOld + (y - yOld) * pt,
                zOld + (z - zOld) * pt,
                yawOld + (yawNew - yawOld) * pt,
                pitchOld + (pitchNow - pitchOld) * pt,
        };
    }

    /**
     * Unlike the other helpers this is an instance method, so a caller needs a ScriptFacade object
     * to use it.
     */
    public Entity getRidingEntity(Entity e) {
        return e.func_184187_bx();
    }

}
