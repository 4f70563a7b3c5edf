// Stand-in for the cloud-game SDK's global configuration: the application context and the device's build facts.
package com.tencent.gamematrix.gmcg.sdk.config;

import android.content.Context;
import android.os.Build;

import com.tencent.gamematrix.xfcg.rtc.XfGlobal;

public final class CGGlbConfig {
    private CGGlbConfig() {
    }

    public static Context getAppContext() {
        return XfGlobal.getAppContext();
    }

    public static String getBuildBrand() {
        return Build.BRAND;
    }

    public static String getBuildModel() {
        return Build.MODEL;
    }

    public static String getSoc() {
        return Build.VERSION.SDK_INT >= 31 ? Build.SOC_MODEL : Build.HARDWARE;
    }
}
