/*
 * Holds int event codes as compile-time constants, with values that match their names: 0, then
 * 1001–1010, 2001–2007, 2101–2107, 3001–3002, 3101–3102, 4001–4002 and 5001–5008. INSTANCE is
 * built when the class initializes. The class has no instance members, so the codes are read
 * through the class name.
 */
package galderel;

public final class EventCodes {

    /**
     * No constructor is declared, so the compiler's default public one builds this instance.
     */
    public static final EventCodes INSTANCE = new EventCodes();

    public static final int CODE_0 = 0;

    public static final int CODE_1001 = 1001;
    public static final int CODE_1002 = 1002;
    public static final int CODE_1003 = 1003;
    public static final int CODE_1004 = 1004;
    public static final int CODE_1005 = 1005;
    public static final int CODE_1006 = 1006;
    public static final int CODE_1007 = 1007;
    public static final int CODE_1008 = 1008;
    public static final int CODE_1009 = 1009;
    public static final int CODE_1010 = 1010;

    public static final int CODE_2001 = 2001;
    public static final int CODE_2002 = 2002;
    public static final int CODE_2003 = 2003;
    public static final int CODE_2004 = 2004;
    public static final int CODE_2005 = 2005;
    public static final int CODE_2006 = 2006;
    public static final int CODE_2007 = 2007;

    /**
     * Seven codes, like the 2001 block, each 100 higher; for example, 2104 is 2004 + 100.
     */
    public static final int CODE_2101 = 2101;
    public static final int CODE_2102 = 2102;
    public static final int CODE_2103 = 2103;
    public static final int CODE_2104 = 2104;
    public static final int CODE_2105 = 2105;
    public static final int CODE_2106 = 2106;
    public static final int CODE_2107 = 2107;

    public static final int CODE_3001 = 3001;
    public static final int CODE_3002 = 3002;

    /**
     * Sits 100 above 3001 and 3002 in the same way.
     */
    public static final int CODE_3101 = 3101;
    public static final int CODE_3102 = 3102;

    public static final int CODE_4001 = 4001;
    public static final int CODE_4002 = 4002;

    public static final int CODE_5001 = 5001;
    public static final int CODE_5002 = 5002;
    public static final int CODE_5003 = 5003;
    public static final int CODE_5004 = 5004;
    public static final int CODE_5005 = 5005;
    public static final int CODE_5006 = 5006;
    public static final int CODE_5007 = 5007;
    public static final int CODE_5008 = 5008;
}
