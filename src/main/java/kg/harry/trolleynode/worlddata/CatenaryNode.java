/*
 * Holds one node by its own block position plus up to four links to other positions: previous,
 * previous branch, next and next branch. Each link is stored as three boxed Integers, and null
 * means unset. The setters take a BlockPos and ignore null, while the clear methods null all three
 * coordinates of a link. The get and compare methods count a link as present only when all three
 * coordinates are set, whereas the does, is and has checks look at the x coordinate alone.
 * serializeToNBT and deserializeFromNBT store one key per coordinate, written only when that
 * coordinate is set.
 */
package kg.harry.trolleynode.worlddata;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;

public class CatenaryNode {
    /**
     * Own coordinates are always present. A node built from a null ownPos keeps Java's int default
     * of zero on each axis.
     */
    private int xOwn, yOwn, zOwn;
    /**
     * Through the setters and clears, a link triple changes as a whole and stays all null or all
     * set. deserializeFromNBT can leave a partial triple if the compound lacks some of the keys.
     */
    private Integer xPrev, yPrev, zPrev;
    private Integer xPrevBranch, yPrevBranch, zPrevBranch;
    private Integer xNext, yNext, zNext;
    private Integer xBranch, yBranch, zBranch;

    /**
     * Creates a node with no links.
     */
    public CatenaryNode(int xOwn, int yOwn, int zOwn) {
        this.xOwn = xOwn;
        this.yOwn = yOwn;
        this.zOwn = zOwn;
    }

    /**
     * Any argument may be null. A null link argument leaves that link unset, and a null ownPos
     * leaves the own coordinates at zero.
     */
    public CatenaryNode(
            BlockPos ownPos,
            BlockPos prevPos,
            BlockPos prevBranchPos,
            BlockPos nextPos,
            BlockPos branchPos
    ) {
        if(ownPos != null) {
            this.xOwn = ownPos.func_177958_n();
            this.yOwn = ownPos.func_177956_o();
            this.zOwn = ownPos.func_177952_p();
        }
        if(prevPos != null) {
            this.xPrev = prevPos.func_177958_n();
            this.yPrev = prevPos.func_177956_o();
            this.zPrev = prevPos.func_177952_p();
        }
        if(prevBranchPos != null) {
            this.xPrevBranch = prevBranchPos.func_177958_n();
            this.yPrevBranch = prevBranchPos.func_177956_o();
            this.zPrevBranch = prevBranchPos.func_177952_p();
        }
        if(nextPos != null) {
            this.xNext = nextPos.func_177958_n();
            this.yNext = nextPos.func_177956_o();
            this.zNext = nextPos.func_177952_p();
        }
        if(branchPos != null) {
            this.xBranch = branchPos.func_177958_n();
            this.yBranch = branchPos.func_177956_o();
            this.zBranch = branchPos.func_177952_p();
        }
    }

    private void setCoordinates(BlockPos pos, Integer dX, Integer dY, Integer dZ) {
        if(pos != null) {
            dX = pos.func_177958_n();
            dY = pos.func_177956_o();
            dZ = pos.func_177952_p();
        }
    }

    /**
     * Returns a new array on each call, so changing it does not touch the node. Returns null when
     * any of the three coordinates is missing.
     */
    public int[] getPrev(){
        boolean hasPrev = xPrev != null && yPrev != null && zPrev != null;
        return hasPrev ? new int[] {xPrev, yPrev, zPrev} : null;
    }

    public int[] getNext(){
        boolean hasNext = xNext != null && yNext != null && zNext != null;
        return hasNext ? new int[] {xNext, yNext, zNext} : null;
    }

    public int[] getBranch(){
        boolean hasBranch = xBranch != null && yBranch != null && zBranch != null;
        return hasBranch ? new int[] {xBranch, yBranch, zBranch} : null;
    }

    public int[] getPrevBranch(){
        boolean hasPrevBranch = xPrevBranch != null && yPrevBranch != null && zPrevBranch != null;
        return hasPrevBranch ? new int[] {xPrevBranch, yPrevBranch, zPrevBranch} : null;
    }

    /**
     * A null argument is ignored and leaves the old link in place; clearPrev is the way to remove
     * a link.
     */
    public void setPrev(BlockPos prev){
        if(prev != null){
            xPrev = prev.func_177958_n();
            yPrev = prev.func_177956_o();
            zPrev = prev.func_177952_p();
        }
    }

    public void setNext(BlockPos next){
        if(next != null){
            xNext = next.func_177958_n();
            yNext = next.func_177956_o();
            zNext = next.func_177952_p();
        }
    }

    public void setBranch(BlockPos branch){
        if(branch != null){
            xBranch = branch.func_177958_n();
            yBranch = branch.func_177956_o();
            zBranch = branch.func_177952_p();
        }
    }

    public void setPrevBranch(BlockPos prevBranch){
        if(prevBranch != null){
            xPrevBranch = prevBranch.func_177958_n();
            yPrevBranch = prevBranch.func_177956_o();
            zPrevBranch = prevBranch.func_177952_p();
        }
    }

    /**
     * After this, getPrev returns null, isSource and hasFreePrevBranch may turn true, and
     * serializeToNBT writes no prev keys.
     */
    public void clearPrev(){
        xPrev = null;
        yPrev = null;
        zPrev = null;
    }

    public void clearNext(){
        xNext = null;
        yNext = null;
        zNext = null;
    }

    public void clearBranch(){
        xBranch = null;
        yBranch = null;
        zBranch = null;
    }

    public void clearPrevBranch(){
        xPrevBranch = null;
        yPrevBranch = null;
        zPrevBranch = null;
    }

    /**
     * Checks x only: true when neither next nor branch has an x coordinate.
     */
    public boolean isDeadEnd(){
        return xNext == null && xBranch == null;
    }

    /**
     * Checks x only: true when neither prev nor prev branch has an x coordinate.
     */
    public boolean isSource(){
        return xPrev == null && xPrevBranch == null;
    }

    /**
     * True while at least one of the two forward slots, next or branch, has no x coordinate.
     */
    public boolean hasFreeNextBranch(){
        return xNext == null || xBranch == null;
    }

    public boolean hasFreePrevBranch(){
        return xPrev == null || xPrevBranch == null;
    }

    /**
     * True when any slot in either direction is set, because isDeadEnd and isSource each turn
     * false once a slot on their side holds an x.
     */
    public boolean hasAnyBranches(){
        return !isDeadEnd() || !isSource();
    }

    public int[] getOwn(){
        return new int[] {xOwn, yOwn, zOwn};
    }

    /**
     * pos must not be null, because its coordinates are read directly.
     */
    public boolean compareOwn(BlockPos pos){
        return (
            xOwn == pos.func_177958_n() &&
            yOwn == pos.func_177956_o() &&
            zOwn == pos.func_177952_p()
        );
    }

    public boolean compareOwn(int dX, int dY, int dZ){
        return (
            xOwn == dX &&
            yOwn == dY &&
            zOwn == dZ
        );
    }

    /**
     * The null checks run first and short-circuit, so xNext is never unboxed while null. Comparing
     * an Integer with an int unboxes it, so == compares values, not references.
     */
    public boolean compareNext(BlockPos pos){
        return (
            xNext != null && yNext != null && zNext != null &&
            xNext == pos.func_177958_n() &&
            yNext == pos.func_177956_o() &&
            zNext == pos.func_177952_p()
        );
    }

    public boolean compareNext(int dX, int dY, int dZ){
        return (
            xNext != null && yNext != null && zNext != null &&
            xNext == dX &&
            yNext == dY &&
            zNext == dZ
        );
    }

    public boolean comparePrev(BlockPos pos){
        return (
            xPrev != null && yPrev != null && zPrev != null &&
            xPrev == pos.func_177958_n() &&
            yPrev == pos.func_177956_o() &&
            zPrev == pos.func_177952_p()
        );
    }

    public boolean comparePrev(int dX, int dY, int dZ){
        return (
            xPrev != null && yPrev != null && zPrev != null &&
            xPrev == dX &&
            yPrev == dY &&
            zPrev == dZ
        );
    }

    public boolean compareBranch(BlockPos pos){
        return (
            xBranch != null && yBranch != null && zBranch != null &&
            xBranch == pos.func_177958_n() &&
            yBranch == pos.func_177956_o() &&
            zBranch == pos.func_177952_p()
        );
    }

    public boolean compareBranch(int dX, int dY, int dZ){
        return (
            xBranch != null && yBranch != null && zBranch != null &&
            xBranch == dX &&
            yBranch == dY &&
            zBranch == dZ
        );
    }

    public boolean comparePrevBranch(BlockPos pos){
        return (
            xPrevBranch != null && yPrevBranch != null && zPrevBranch != null &&
            xPrevBranch == pos.func_177958_n() &&
            yPrevBranch == pos.func_177956_o() &&
            zPrevBranch == pos.func_177952_p()
        );
    }

    public boolean comparePrevBranch(int dX, int dY, int dZ) {
        return (
                xPrevBranch != null && yPrevBranch != null && zPrevBranch != null &&
                xPrevBranch == dX &&
                yPrevBranch == dY &&
                zPrevBranch == dZ
        );
    }

    /**
     * Link coordinates are boxed Integers, so unset ones print as null.
     */
    @Override
    public String toString() {
        return "CatenaryNode{" +
                "xOwn=" + xOwn +
                ", yOwn=" + yOwn +
                ", zOwn=" + zOwn +
                "; xPrev=" + xPrev +
                ", yPrev=" + yPrev +
                ", zPrev=" + zPrev +
                "; xPrevBranch=" + xPrevBranch +
                ", yPrevBranch=" + yPrevBranch +
                ", zPrevBranch=" + zPrevBranch +
                "; xNext=" + xNext +
                ", yNext=" + yNext +
                ", zNext=" + zNext +
                "; xBranch=" + xBranch +
                ", yBranch=" + yBranch +
                ", zBranch=" + zBranch + '}';
    }

    /**
     * Own coordinates are read without a presence check. Each link coordinate is set only if its
     * key exists. A compound holding xPrev but not yPrev therefore leaves getPrev returning null,
     * while doesPrevExist still returns true.
     */
    public static CatenaryNode deserializeFromNBT(NBTTagCompound compound){
        int xOwn = compound.func_74762_e("xOwn");
        int yOwn = compound.func_74762_e("yOwn");
        int zOwn = compound.func_74762_e("zOwn");
        CatenaryNode node = new CatenaryNode(xOwn, yOwn, zOwn);
        if(compound.func_74764_b("xPrev")) {
            node.xPrev = compound.func_74762_e("xPrev");
        }
        if(compound.func_74764_b("yPrev")) {
            node.yPrev = compound.func_74762_e("yPrev");
        }
        if(compound.func_74764_b("zPrev")) {
            node.zPrev = compound.func_74762_e("zPrev");
        }
        if(compound.func_74764_b("xPrevBranch")) {
            node.xPrevBranch = compound.func_74762_e("xPrevBranch");
        }
        if(compound.func_74764_b("yPrevBranch")) {
            node.yPrevBranch = compound.func_74762_e("yPrevBranch");
        }
        if(compound.func_74764_b("zPrevBranch")) {
            node.zPrevBranch = compound.func_74762_e("zPrevBranch");
        }
        if(compound.func_74764_b("xNext")) {
            node.xNext = compound.func_74762_e("xNext");
        }
        if(compound.func_74764_b("yNext")) {
            node.yNext = compound.func_74762_e("yNext");
        }
        if(compound.func_74764_b("zNext")) {
            node.zNext = compound.func_74762_e("zNext");
        }
        if(compound.func_74764_b("xBranch")) {
            node.xBranch = compound.func_74762_e("xBranch");
        }
        if(compound.func_74764_b("yBranch")) {
            node.yBranch = compound.func_74762_e("yBranch");
        }
        if(compound.func_74764_b("zBranch")) {
            node.zBranch = compound.func_74762_e("zBranch");
        }
        return node;
    }

    /**
     * Writes into the given compound and returns that same compound. The own keys are always
     * written; a link key is written only for a non-null coordinate. The names match those
     * deserializeFromNBT reads, so a round trip keeps unset links unset.
     */
    public static NBTTagCompound serializeToNBT(
            NBTTagCompound compound,
            CatenaryNode node
    ){
        compound.func_74768_a("xOwn", node.xOwn);
        compound.func_74768_a("yOwn", node.yOwn);
        compound.func_74768_a("zOwn", node.zOwn);
        if(node.xPrev != null) {
            compound.func_74768_a("xPrev", node.xPrev);
        }
        if(node.yPrev != null) {
            compound.func_74768_a("yPrev", node.yPrev);
        }
        if(node.zPrev != null) {
            compound.func_74768_a("zPrev", node.zPrev);
        }
        if(node.xPrevBranch != null) {
            compound.func_74768_a("xPrevBranch", node.xPrevBranch);
        }
        if(node.yPrevBranch != null) {
            compound.func_74768_a("yPrevBranch", node.yPrevBranch);
        }
        if(node.zPrevBranch != null) {
            compound.func_74768_a("zPrevBranch", node.zPrevBranch);
        }
        if(node.xNext != null) {
            compound.func_74768_a("xNext", node.xNext);
        }
        if(node.yNext != null) {
            compound.func_74768_a("yNext", node.yNext);
        }
        if(node.zNext != null) {
            compound.func_74768_a("zNext", node.zNext);
        }
        if(node.xBranch != null) {
            compound.func_74768_a("xBranch", node.xBranch);
        }
        if(node.yBranch != null) {
            compound.func_74768_a("yBranch", node.yBranch);
        }
        if(node.zBranch != null) {
            compound.func_74768_a("zBranch", node.zBranch);
        }
        return compound;
    }

    /**
     * True when posEnd equals the branch or the next link, with both needing all three coordinates
     * set.
     */
    public boolean hasAmongNextBranches(BlockPos posEnd){
        return compareBranch(posEnd) || compareNext(posEnd);
    }

    public boolean hasAmongPrevBranches(BlockPos posBeg){
        return comparePrev(posBeg) || comparePrevBranch(posBeg);
    }

    /**
     * Tests the slots in a fixed order, next, branch, prev, prev branch, and returns the first
     * match. A position held in two slots therefore reports only the earlier one; for example, one
     * stored as both next and prev gives NEXT.
     */
    public BranchTypeEnum getTypeByPos(BlockPos pos){
        if(compareNext(pos)) {
            return BranchTypeEnum.NEXT;
        } else if(compareBranch(pos)) {
            return BranchTypeEnum.NEXT_BRANCH;
        } else if(comparePrev(pos)) {
            return  BranchTypeEnum.PREV;
        } else if(comparePrevBranch(pos)) {
            return BranchTypeEnum.PREV_BRANCH;
        } else {
            return BranchTypeEnum.NONE;
        }
    }

    /**
     * Checks x only, the same test isDeadEnd uses.
     */
    public boolean doesNextExist(){
        return xNext != null;
    }

    public boolean doesNextBranchExist(){
        return xBranch != null;
    }

    public boolean doesPrevExist(){
        return xPrev != null;
    }

    public boolean doesPrevBranchExist(){
        return xPrevBranch != null;
    }

}
