/*
 * Holds int result codes 10001–10004, 11001 and 12001 as compile-time constants, plus a shared
 * INSTANCE built at class load.
 */
package galderel;

public final class ResultCodes {

    public static final ResultCodes INSTANCE = new ResultCodes();

    public static final int CODE_10001 = 10001;
    public static final int CODE_10002 = 10002;
    public static final int CODE_10003 = 10003;
    public static final int CODE_10004 = 10004;

    public static final int CODE_11001 = 11001;
    public static final int CODE_12001 = 12001;
}
