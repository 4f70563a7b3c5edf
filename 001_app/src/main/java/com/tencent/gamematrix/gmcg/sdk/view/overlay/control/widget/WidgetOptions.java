/*
 * Holds process-wide overlay control options in static fields. Controller visibility lives only in
 * memory, while the vibrate flag is also written to shared preferences, in one preference file
 * under one key. Call loadVibrateEnabled once a Context is available so that isVibrateEnabled
 * reflects the stored value; until then it reports false.
 */
package com.tencent.gamematrix.gmcg.sdk.view.overlay.control.widget;

import android.content.Context;

import com.tencent.gamematrix.gmcg.base.utils.CGSharedPrefUtil;

public class WidgetOptions {

    private static final String PREF_NAME = "gmcg_overlay_control_options";

    private static boolean sControllerVisibility = true;
    private static boolean sVibrateEnabled = false;

    private WidgetOptions() {
    }

    public static boolean getControllerVisibility() {
        return sControllerVisibility;
    }

    public static void setControllerVisibility(boolean visibility) {
        WidgetOptions.sControllerVisibility = visibility;
    }

    public static boolean isVibrateEnabled() {
        return sVibrateEnabled;
    }

    public static void loadVibrateEnabled(Context context) {
        // The cast expects the stored "vibrate" value to be a boolean, and false is passed as the
        // default for when nothing has been stored yet.
        sVibrateEnabled = (boolean) CGSharedPrefUtil.get(context, PREF_NAME, "vibrate", false);
    }

    public static void putVibrateEnabled(Context context, boolean enabled) {
        sVibrateEnabled = enabled;
        CGSharedPrefUtil.put(context, PREF_NAME, "vibrate", enabled);
    }
}
