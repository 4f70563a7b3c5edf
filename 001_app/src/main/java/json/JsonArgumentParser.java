/*
 * Converts one element of a decoded JSON list into the Java type of a method parameter by
 * dispatching on that Type. It handles String, the int, long, double, boolean and float primitives
 * with their boxes, and parameterized List or Map. Each branch reads through JsonListUtils, so a
 * missing or mistyped element yields that helper's default rather than an error. Only an
 * unsupported type throws.
 */
package json;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Reads a list element as the value of the given parameter type.
 */
public class JsonArgumentParser {

    /**
     * Only a generic form such as List<String> matches; raw List.class is a Class, not a
     * ParameterizedType, so it returns false and parseArgument throws.
     */
    public static boolean isListType(Type paramType) {
        return paramType instanceof ParameterizedType &&
                ((ParameterizedType) paramType).getRawType() == List.class;
    }

    public static boolean isMapType(Type paramType) {
        return paramType instanceof ParameterizedType &&
                ((ParameterizedType) paramType).getRawType() == Map.class;
    }

    /**
     * Branch order matters only for the last two checks, since each earlier test compares against
     * an exact Class.
     */
    public static Object parseArgument(List<Object> argument, Type paramType, int index) {
        if (paramType == String.class) {
            return JsonListUtils.getString(argument, index);

        } else if (paramType == int.class || paramType == Integer.class) {
            return JsonListUtils.getInt(argument, index);

        } else if (paramType == long.class || paramType == Long.class) {
            return JsonListUtils.getLong(argument, index);

        } else if (paramType == double.class || paramType == Double.class) {
            return JsonListUtils.getDouble(argument, index);

        } else if (paramType == boolean.class || paramType == Boolean.class) {
            return JsonListUtils.getBoolean(argument, index);

        } else if (paramType == float.class || paramType == Float.class) {
            return JsonListUtils.getFloat(argument, index);

        } else if (isListType(paramType)) {
            return JsonListUtils.getList(argument, index);

        } else if (isMapType(paramType)) {
            return JsonListUtils.getMap(argument, index);

        } else {
            // This is reached for raw List or Map, arrays, other object types, and primitives such
            // as short, byte or char.
            throw new IllegalArgumentException(
                    "parseArgument exception, index: " + index + " paramType: " + paramType);
        }
    }

}
