/*
 * Which link slot of a node matches a position, with NONE meaning no match.
 */
package kg.harry.trolleynode.worlddata;

public enum BranchTypeEnum {
    NONE,
    NEXT,
    NEXT_BRANCH,
    PREV,
    PREV_BRANCH
}
