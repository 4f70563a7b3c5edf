// Stand-in for the ad SDK's cache files: the splash cache folder of a placement and a file name per address.
package com.qq.e.comm.plugin.util;

import com.qq.e.comm.managers.GDTADManager;

import java.io.File;

public final class FileCacheUtils {
    private FileCacheUtils() {
    }

    public static File getSplashCacheDir(String placementId, boolean hotLaunch) {
        File dir = new File(GDTADManager.getInstance().getAppContext().getCacheDir(),
                "splash/" + placementId + (hotLaunch ? "/hot" : ""));
        dir.mkdirs();
        return dir;
    }

    public static String getStorageName(String url) {
        return Integer.toHexString(url == null ? 0 : url.hashCode());
    }
}
