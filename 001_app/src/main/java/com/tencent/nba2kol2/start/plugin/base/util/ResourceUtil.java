/*
 * Reads a resource as a float, resolving references first because resolveRefs is true. getFloat is
 * meaningful only when the resource holds a float value.
 */
package com.tencent.nba2kol2.start.plugin.base.util;

import android.content.Context;
import android.util.TypedValue;

public class ResourceUtil {
    public static float  getFloatValue(Context context, int tempResId) {
        TypedValue typedValue = new TypedValue();
        context.getResources().getValue(tempResId, typedValue,true);
        return typedValue.getFloat();
    }
}
