/*
 * Resolves where an APK download task's file goes by taking the storage directory, creating it if
 * it is absent, and asking ApkFileLocator for the file inside it. It returns null when there is no
 * directory or mkdirs fails.
 */
package com.qq.e.comm.plugin.apkdownloader.download;

import com.qq.e.comm.plugin.base.ad.model.ApkDownloadTask;
import com.qq.e.comm.plugin.util.StorageUtil;
import com.qq.e.comm.util.GDTLogger;

import java.io.File;

public class ApkFileUtil {
    public static File prepareApkFile(ApkDownloadTask task) {
        File destFile = null;
        File targetDir = StorageUtil.getApkDir();
        if (targetDir == null) {
            GDTLogger.d("prepareAPKFile targetDir == null");
        } else if (targetDir.exists() || targetDir.mkdirs()) {
            destFile = ApkFileLocator.getApkFile(targetDir, task);
        } else {
            GDTLogger.d("prepareAPKFile targetDir is not exist");
        }
        return destFile;
    }
}
