/*
 * Adds up the byte sizes of a class's own non-static primitive fields, using Java's fixed sizes
 * for each primitive type.
 */
package com.tencent.gamematrix.xfcg.rtc.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class XfClassHelper
{
    private XfClassHelper()
    {
    }

    public static int getPrimitiveFieldsByteCount(Class<?> aClass)
    {
        int length = 0;
        // getDeclaredFields covers only this class, so inherited fields and reference-typed fields
        // add nothing.
        Field[] declaredFields = aClass.getDeclaredFields();
        for (Field field : declaredFields)
        {
            if (Modifier.isStatic(field.getModifiers()))
            {
                continue;
            }
            Class<?> type = field.getType();
            if (!type.isPrimitive())
            {
                continue;
            }
            // Boolean counts as 1 byte here. For example, fields int a, long b and boolean c give
            // 4 + 8 + 1 = 13.
            if (type == byte.class ||
                    type == boolean.class)
            {
                length++;
            }
            else if (type == short.class ||
                    type == char.class)
            {
                length += 2;
            }
            else if (type == int.class ||
                    type == float.class)
            {
                length += 4;
            }
            else if (type == long.class ||
                    type == double.class)
            {
                length += 8;
            }
        }
        return length;
    }
}
