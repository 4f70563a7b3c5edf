/*
 * Keeps a process-wide map from app id to crash-count store. On the first register call it
 * installs a FuseUncaughtExHandler as the default handler, and that handler reads this map
 * whenever a thread dies.
 */
package com.tencent.start.luban.fuse;

import java.util.HashMap;
import java.util.Map;

public final class CrashExceptionInstaller {

    public final static HashMap<String, SharedPreferenceFuseUtil> fuseUtilMap = new HashMap<>();

    public static boolean installed = false;

    public static synchronized void register(String appId, SharedPreferenceFuseUtil fuseUtil) {

        // A repeated appId keeps the store it was first registered with.
        if (!fuseUtilMap.containsKey(appId)) {
            fuseUtilMap.put(appId, fuseUtil);
        }

        if (!installed) {
            installed = true;
            Thread.setDefaultUncaughtExceptionHandler(new FuseUncaughtExHandler());
        }
    }

    public static Map<String, SharedPreferenceFuseUtil> getFuseUtilMap() {
        return fuseUtilMap;
    }
}
