/*
 * Looks up a key and returns defaultValue when it is absent or maps to null. The cast is
 * unchecked, so a wrong type fails at the caller.
 */
package com.tencent.gamematrix.xfcg.rtc.utils;

import java.util.Map;

public class XfMapHelper
{
    private XfMapHelper()
    {
    }

    public static <T> T get(Map<?, ?> map, Object key, T defaultValue)
    {
        Object obj = map.get(key);
        if (obj == null)
        {
            return defaultValue;
        }
        return (T) obj;
    }
}
