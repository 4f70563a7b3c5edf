package app.elrolor;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * One class reached by reflection; getField picks the field that getFieldValue and setField use.
 */
public final class ReflectedClass {

    private final Class<?> cls;
    private Field field;

    private ReflectedClass(Class<?> cls) {
        this.cls = cls;
    }

    public static ReflectedClass forName(String name) throws ClassNotFoundException {
        return new ReflectedClass(Class.forName(name));
    }

    public static ReflectedClass of(Object target) {
        return new ReflectedClass(target.getClass());
    }

    public Constructor<?> getConstructor(Class<?>... parameterTypes) throws NoSuchMethodException {
        Constructor<?> constructor = cls.getDeclaredConstructor(parameterTypes);
        constructor.setAccessible(true);
        return constructor;
    }

    public Method getMethod(String name, Class<?>... parameterTypes) throws NoSuchMethodException {
        Method method = cls.getDeclaredMethod(name, parameterTypes);
        method.setAccessible(true);
        return method;
    }

    public ReflectedClass getField(String name) throws NoSuchFieldException {
        field = cls.getDeclaredField(name);
        field.setAccessible(true);
        return this;
    }

    public Object getFieldValue(Object target) throws IllegalAccessException {
        return field.get(target);
    }

    public void setField(Object target, Object value) throws IllegalAccessException {
        field.set(target, value);
    }
}
