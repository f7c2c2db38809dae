/*
 * Result codes for adding node data; each constant names one outcome.
 */
package kg.harry.trolleynode.worlddata;

public enum DataAddResultEnum {
    ADDED_NEW,
    CANCELLED,
    FAILED_TO_ADD_NEW,
    FAILED_TO_ADD_PREV,
    FAILED_TO_ADD_BRANCH,
    FAILED_ALREADY_EXIST
}
