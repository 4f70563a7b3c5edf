/*
 * Null-safe equality: areEqual(null, null) returns true, areEqual(null, "a") returns false without
 * calling equals.
 */
package common.util;

public class ObjectUtils {
    /**
     * 判断两个对象（可为空）的内容是否相同，相同判断标准为：两个对象都为null，或都不为null且一个对象像等于另一个对象
     */
    public static boolean areEqual(Object obj1, Object obj2) {
        return obj1 == obj2 || (obj1 != null && obj1.equals(obj2));
    }

}
