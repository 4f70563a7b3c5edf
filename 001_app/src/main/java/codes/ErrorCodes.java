/*
 * Groups int codes from 25000 upward. CODE_BASE equals CODE_25000, so a code's offset is the code
 * minus CODE_BASE; for example, 25007 - 25000 = 7.
 */
package codes;

public class ErrorCodes {
    /**
     * start of the code range, which runs up to CODE_29999
     */
    public static final int CODE_BASE = 25000;
    public static final int CODE_25000 = 25000;
    public static final int CODE_25001 = 25001;
    public static final int CODE_25002 = 25002;
    public static final int CODE_25003 = 25003;
    public static final int CODE_25004 = 25004;
    public static final int CODE_25005 = 25005;
    public static final int CODE_25006 = 25006;
    public static final int CODE_25007 = 25007;
    public static final int CODE_25008 = 25008;
    public static final int CODE_25009 = 25009;
    public static final int CODE_25010 = 25010;
    /**
     * The named codes jump from 25010 to 26999, then 27000, then the range end 29999.
     */
    public static final int CODE_26999 = 26999;
    public static final int CODE_27000 = 27000;
    public static final int CODE_29999 = 29999;
}
