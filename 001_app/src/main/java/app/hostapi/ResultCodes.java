/*
 * Integer result codes spanning 600000 to 699999. As compile-time constants they are inlined into
 * callers and usable as switch case labels.
 */
package app.hostapi;

/**
 * 结果码常量
 */
public final class ResultCodes {

    public static final int resultCode600000 = 600000;

    public static final int resultCode600001 = 600001;

    public static final int resultCode600002 = 600002;

    public static final int resultCode600003 = 600003;

    public static final int resultCode601000 = 601000;

    public static final int resultCode610000 = 610000;

    public static final int resultCode610001 = 610001;

    public static final int resultCode699999 = 699999;

    @org.jetbrains.annotations.NotNull
    public static final ResultCodes INSTANCE = new ResultCodes();
}
