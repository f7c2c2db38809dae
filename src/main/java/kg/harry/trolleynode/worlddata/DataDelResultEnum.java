/*
 * Result codes for deleting node data; each constant names one outcome.
 */
package kg.harry.trolleynode.worlddata;

public enum DataDelResultEnum {
    CANCELLED,
    FAILED_NO_CONNECTION,
    DELETED,
}
