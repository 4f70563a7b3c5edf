package app.elrolor;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Finds hidden members on an object's class or its super classes, made accessible.
 */
public final class ReflectUtil {

    private ReflectUtil() {
    }

    public static Method getMethod(Object target, String name, Class<?>... parameterTypes) throws NoSuchMethodException {
        for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
            try {
                Method method = cls.getDeclaredMethod(name, parameterTypes);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException ignore) {
            }
        }
        throw new NoSuchMethodException(name + " in " + target.getClass().getName());
    }

    public static Field getField(Object target, String name) throws NoSuchFieldException {
        for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
            try {
                Field field = cls.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignore) {
            }
        }
        throw new NoSuchFieldException(name + " in " + target.getClass().getName());
    }

    /**
     * The AssetManager class an asset manager is made of, a vendor subclass included.
     */
    public static Class<?> getAssetManagerClass(Object assetManager) {
        return assetManager.getClass();
    }
}
