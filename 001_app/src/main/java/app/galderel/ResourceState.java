/*
 * Eight states with no data; ordinals run from GOOD at 0 to UNKNOWN at 7.
 */
package app.galderel;

public enum ResourceState {
    GOOD,
    NEED_DOWNLOAD,
    NEED_UPDATE,
    DISABLED,
    FILE_INVALID,
    NOT_EXIST,
    LOCAL_ONLY,
    UNKNOWN
}
