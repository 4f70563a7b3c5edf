/*
 * Reads the app's version name and the free space on the filesystem that holds a directory.
 * getVersionDirName returns just the version name. isDirSizeOver compares that free space, not the
 * bytes already stored in the directory, against one file's size.
 */
package com.tencent.start.luban.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.StatFs;

import java.io.File;

public class LubanDeviceUtil {

    public static boolean isDirSizeOver(String dirPath, long oneFileSize) {
        // True only when free space strictly exceeds oneFileSize; a directory that cannot be
        // created yields 0 and so gives false for any non-negative size.
        return getDirStorageSize(dirPath) > oneFileSize;
    }

    public static String getAppVersionName(Context context) {
        // Falls back to the empty string when the package lookup throws; versionName itself can
        // still be null if the package declares none.
        String appVersion = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(
                context.getPackageName(), 0);
            appVersion = pi.versionName;

        } catch (Exception e) {
            LubanLog.logError("getAppVersionName", e);
        }
        return appVersion;
    }

    /**
     * The so cache keeps one folder per app version, named by the version name.
     */
    public static String getVersionDirName(Context context) {
        return getAppVersionName(context);
    }

    public static long getDirStorageSize(String dirPath) {
        long dirSize = 0;
        try {
            File dir = new File(dirPath);
            if (!dir.exists()) {
                // mkdir creates only the last path element, so a missing parent directory also
                // leads to the 0 return.
                boolean mkdir = dir.mkdir();
                if (!mkdir) {
                    LubanLog.logInfo("Catalogue getDirStorage is not exist");
                    return 0;
                }
            }
            StatFs fs = new StatFs(dirPath);
            long count;
            long size;
            // Free bytes are available blocks times block size: for example, 1000 blocks of 4096
            // bytes give 4,096,000.
            dirSize = ((count = fs.getAvailableBlocksLong()) * (size = fs.getBlockSizeLong()));
            LubanLog.logWarn("Catalogue dirSize = " + dirSize);
        } catch (Exception e) {
            LubanLog.logErrorWithCause("Catalogue", e);
        }
        return dirSize;
    }

}
