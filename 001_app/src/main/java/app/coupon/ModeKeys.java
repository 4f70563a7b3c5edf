/*
 * Holds three int mode values, 1 to 3, as compile-time constants.
 */
package app.coupon;

public final class ModeKeys {

    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;
}
