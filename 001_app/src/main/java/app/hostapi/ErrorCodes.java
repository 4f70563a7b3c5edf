/*
 * Integer error codes from 73000 to 73013 plus 74000. They are compile-time constants, so switch
 * statements can use them as case labels.
 */
package app.hostapi;

/**
 * 错误码常量
 */
public final class ErrorCodes {

    public static final int errorCode73000 = 73000;

    public static final int errorCode73001 = 73001;

    public static final int errorCode73002 = 73002;

    public static final int errorCode73003 = 73003;

    public static final int errorCode73004 = 73004;

    public static final int errorCode73005 = 73005;

    public static final int errorCode73006 = 73006;

    public static final int errorCode73007 = 73007;

    /**
     * Holds the same value as errorCode73007, so the two names are interchangeable in any
     * comparison.
     */
    public static final int errorCode73007Alt = 73007;

    public static final int errorCode73009 = 73009;

    public static final int errorCode73010 = 73010;

    public static final int errorCode73011 = 73011;

    public static final int errorCode73012 = 73012;

    public static final int errorCode73013 = 73013;

    public static final int errorCode74000 = 74000;

    @org.jetbrains.annotations.NotNull
    public static final ErrorCodes INSTANCE = new ErrorCodes();
}
