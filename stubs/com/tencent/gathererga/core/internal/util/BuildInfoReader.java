// Stand-in for the device-information SDK's helper: the device's build fields as one JSON text.
package com.tencent.gathererga.core.internal.util;

import android.content.Context;
import android.os.Build;

import com.tencent.gathererga.core.InfoOptions;

import org.json.JSONException;
import org.json.JSONObject;

public final class BuildInfoReader {
    private BuildInfoReader() {
    }

    public static String query(Context context, InfoOptions options) {
        try {
            return new JSONObject()
                    .put("brand", Build.BRAND)
                    .put("model", Build.MODEL)
                    .put("manufacturer", Build.MANUFACTURER)
                    .put("device", Build.DEVICE)
                    .put("product", Build.PRODUCT)
                    .put("fingerprint", Build.FINGERPRINT)
                    .put("sdk", Build.VERSION.SDK_INT)
                    .toString();
        } catch (JSONException e) {
            return "";
        }
    }
}
