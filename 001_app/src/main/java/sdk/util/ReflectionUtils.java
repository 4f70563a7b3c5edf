/*
 * Wraps Java reflection so that class and member lookups go through Method handles for
 * Class.forName, getDeclaredMethod, getDeclaredMethods and getDeclaredField, resolved once by the
 * static block. The three lookup helpers run only when isAvailable holds, and getFieldValue,
 * setFieldValue and invokeMethod build on them. Failures are printed rather than thrown and become
 * null, the caller's default or no effect, so callers must cope with missing results.
 */
package sdk.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectionUtils {
    public static final String TAG = "ReflectUtils";
    public static Method getDeclaredFieldMethod;
    public static Method forNameMethod = null;
    public static Method getDeclaredMethodMethod = null;
    public static Method getDeclaredMethodsMethod = null;

    /**
     * True only when the static block found all four handles; a failed lookup leaves that handle
     * and the later ones null, which turns every lookup helper off.
     */
    public static boolean isAvailable() {
        return (forNameMethod == null || getDeclaredMethodMethod == null || getDeclaredFieldMethod == null || getDeclaredMethodsMethod == null) ? false : true;
    }

    @Nullable
    public static Field getDeclaredField(@NonNull String klassName, @NonNull String fieldName) {
        Field field = null;
        if (isAvailable()) {
            try {
                // The class and the field are looked up through the stored handles; a missing
                // class or field throws inside invoke and is caught, leaving null.
                Class klass = (Class) forNameMethod.invoke(null, klassName);
                field = (Field) getDeclaredFieldMethod.invoke(klass, fieldName);
                field.setAccessible(true);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        return field;
    }

    @NonNull
    public static Object getFieldValue(@NonNull Object object, @NonNull String klassName, @NonNull String fieldName, @NonNull Object defValue) {
        try {
            Field field = getDeclaredField(klassName, fieldName);
            if (field != null) {
                defValue = field.get(object);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return defValue;
    }

    @Nullable
    public static Method getDeclaredMethod(@NonNull String klassName, @NonNull String methodName, Class[] parameterTypes) {
        Method method = null;
        if (isAvailable()) {
            try {
                Class klass = (Class) forNameMethod.invoke(null, klassName);
                // parameterTypes is passed as the single Class[] argument of getDeclaredMethod, so
                // an empty array looks up a no-argument method.
                method = (Method) getDeclaredMethodMethod.invoke(klass, methodName, parameterTypes);
                method.setAccessible(true);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        return method;
    }

    /**
     * Returns null, not an empty array, when the helper is unavailable or the lookup fails.
     */
    public static Method[] getDeclaredMethods(String klassName) {
        Method[] method = null;
        if (isAvailable()) {
            try {
                Class klass = (Class) forNameMethod.invoke(null, klassName);
                method = (Method[]) getDeclaredMethodsMethod.invoke(klass, new Object[0]);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        return method;
    }

    /**
     * Returns the invoked method's result, or null when the method can't be found or the call
     * throws; a void method also yields null.
     */
    public static Object invokeMethod(@NonNull Object receiver, @NonNull String klassName, @NonNull String methodName, Class[] parameterTypes, Object... args) {
        Object result = null;
        try {
            Method method = getDeclaredMethod(klassName, methodName, parameterTypes);
            if (method != null) {
                result = method.invoke(receiver, args);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return result;
    }

    /**
     * Does nothing when the field can't be found; errors from set, such as a type mismatch, are
     * printed and dropped.
     */
    public static void setFieldValue(@NonNull Object object, @NonNull String klassName, @NonNull String fieldName, Object value) {
        try {
            Field field = getDeclaredField(klassName, fieldName);
            if (field != null) {
                field.set(object, value);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    static {
        // Lookups run in the order forName, getDeclaredMethod, getDeclaredMethods,
        // getDeclaredField, and the first failure skips the rest.
        getDeclaredFieldMethod = null;
        try {
            forNameMethod = Class.class.getDeclaredMethod("forName", String.class);
            getDeclaredMethodMethod = Class.class.getDeclaredMethod("getDeclaredMethod", String.class, Class[].class);
            getDeclaredMethodsMethod = Class.class.getDeclaredMethod("getDeclaredMethods", new Class[0]);
            getDeclaredFieldMethod = Class.class.getDeclaredMethod("getDeclaredField", String.class);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
