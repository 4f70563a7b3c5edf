/*
 * Supplies the value true through a static method call.
 */
package common.util;

public class ConstantTrue {
    public static boolean alwaysTrue() {
        return true;
    }
}
