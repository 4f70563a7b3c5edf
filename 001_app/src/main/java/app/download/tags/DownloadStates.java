/*
 * Names the int values 1, 2 and 3; as compile-time constants, they are inlined into every class
 * that uses them.
 */
package app.download.tags;

/**
 * Download state constants
 */
public final class DownloadStates {
    public static final int stateOne = 1;
    public static final int stateTwo = 2;
    public static final int stateThree = 3;
}
