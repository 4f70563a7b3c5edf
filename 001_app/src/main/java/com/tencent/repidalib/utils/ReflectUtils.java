/*
 * Wraps Java reflection so that class, method and field lookups themselves go through Method
 * objects for Class's own methods, which the static block resolves once. The lookup helpers
 * resolve a class by name, then a declared member, make it accessible and return null on failure.
 * The get, set and invoke helpers build on those lookups and swallow errors, returning a default
 * or null.
 */
package com.tencent.repidalib.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectUtils {
    public static final String TAG = "ReflectUtils";

    /**
     * Each of these stays null if its lookup in the static block fails, and the helpers below then
     * return null.
     */
    public static Method sForNameMethod;
    public static Method sGetDeclaredMethod;
    public static Method sGetFieldsMethod;
    public static Method sGetFieldMethod;
    public static Method sGetDeclaredMethods;

    static {
        try {
            sForNameMethod = Class.class.getDeclaredMethod("forName", String.class);
            sGetDeclaredMethod = Class.class
                    .getDeclaredMethod("getDeclaredMethod", String.class, Class[].class);
            sGetDeclaredMethods = Class.class.getDeclaredMethod("getDeclaredMethods");
            sGetFieldMethod = Class.class.getDeclaredMethod("getDeclaredField", String.class);
            sGetFieldsMethod = Class.class.getDeclaredMethod("getDeclaredFields");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static boolean canReflection() {
        return sForNameMethod != null && sGetDeclaredMethod != null && sGetFieldMethod != null &&
                sGetDeclaredMethods != null;
    }

    public static Field[] getFields(String clazzName) {
        Field[] fields = null;
        if (canReflection()) {
            try {
                // Casting to Object passes the name as the single vararg of Method.invoke, with
                // null as the receiver because forName is static.
                Class clazz = (Class) sForNameMethod.invoke(null, (Object) clazzName);
                fields = (Field[]) sGetFieldsMethod.invoke(clazz);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return fields;
    }

    /**
     * Returns null when the class or field is not found; a failed setAccessible is ignored, so the
     * field is still returned but may not be accessible.
     */
    public static Field getFiled(String className, String fieldName) {
        Field mRemoteSvcField = null;
        if (canReflection()) {
            try {
                Class clazz = (Class) sForNameMethod.invoke(null, className);
                mRemoteSvcField = (Field) sGetFieldMethod.invoke(clazz, fieldName);
            } catch (Throwable e) {
                return mRemoteSvcField;
            }
            try {
                mRemoteSvcField.setAccessible(true);
            } catch (Throwable ignore) {
            }
        }
        return mRemoteSvcField;
    }

    /**
     * Returns def when the field is missing or reading it throws; obj may be null for a static
     * field.
     */
    public static Object getFiledObj(Object obj, String className, String fieldName,
                                     Object def) {
        Object ret = def;
        try {
            Field filed = getFiled(className, fieldName);
            if (filed != null) {
                ret = filed.get(obj);
            }
        } catch (Throwable e) {
        }
        return ret;
    }

    public static Method getMethod(String className, String methodName,
                                   Class<?>[] parameterTypes) {
        Method ret = null;
        if (canReflection()) {
            try {
                Class clazz = (Class) sForNameMethod.invoke(null, (Object) className);
                // Two arguments are passed so that parameterTypes stays one Class[] argument
                // matching getDeclaredMethod(String, Class...) rather than being spread.
                ret = (Method) sGetDeclaredMethod
                        .invoke(clazz, methodName, parameterTypes);
                // If setAccessible throws, the error is printed and the found method is still
                // returned.
                ret.setAccessible(true);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public static Method[] getMethods(String clazzName) {
        Method[] methods = null;
        if (canReflection()) {
            try {
                Class clazz = (Class) sForNameMethod.invoke(null, (Object) clazzName);
                methods = (Method[]) sGetDeclaredMethods.invoke(clazz);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return methods;
    }


    /**
     * Returns null when the method is not found, when the call throws, and for void methods, so
     * null alone does not tell success from failure. Pass null as obj for a static method.
     */
    public static Object invokeMethod(Object obj,
                                      String className, String methodName,
                                      Class<?>[] parameterTypes,
                                      Object... args) {
        Object result = null;
        try {
            Method method = getMethod(className, methodName, parameterTypes);
            if (method != null) {
                result = method.invoke(obj, args);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void setFiled(Object obj, String className, String fieldName, Object value) {
        try {
            Field filed = getFiled(className, fieldName);
            if (filed != null) {
                filed.set(obj, value);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends each declared field's toString followed by ",\n"; an empty string means the lookup
     * failed or the class declares no fields.
     */
    public static String obtainFieldName(String className) {
        StringBuffer fieldName = new StringBuffer();
        Field[] fields = getFields(className);
        if (fields == null) {
            return fieldName.toString();
        }
        for (Field field : fields) {
            fieldName.append(field.toString() + ",\n");
        }
        return fieldName.toString();
    }

    /**
     * Same format as obtainFieldName, for declared methods.
     */
    public static String obtainMethodName(String className) {
        StringBuffer fieldName = new StringBuffer();
        Method[] methods = getMethods(className);
        if (methods == null) {
            return fieldName.toString();
        }
        for (Method method : methods) {
            fieldName.append(method.toString() + ",\n");
        }
        return fieldName.toString();
    }
}
