/*
 * Deletes plugin directories on background threads: those not belonging to the current app
 * version, those for a given version, or every listed one except a path to keep. Directory lists
 * come from Catalogue, and every deletion goes through deletePath, which removes a directory tree
 * and reports whether it succeeded. Each async method starts a new thread and returns at once, so
 * deletion finishes after the call returns, and a failure is only logged inside that thread.
 */
package com.tencent.start.luban.utils;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.start.luban.catalogue.Catalogue;
import com.tencent.start.luban.catalogue.PluginPathInfo;

import java.io.File;
import java.util.ArrayList;

public class PluginCacheHelper {

    /**
     * 异步删除其他版本的Plugin目录
     *
     * @param context context
     */
    public static void deleteOtherVersionPluginsAsync(final Context context) {
        if (context == null) {
            return;
        }

        // The version name and the directory list are read on the calling thread, so the new
        // thread works on a snapshot taken at call time.
        final String appVersionName = LubanDeviceUtil.getAppVersionName(context);
        if (TextUtils.isEmpty(appVersionName)) {
            return;
        }

        final File[] pluginDirs = Catalogue.getRootDirFiles(context);
        if (pluginDirs == null || pluginDirs.length == 0) {
            return;
        }

        new Thread() {
            @Override
            public void run() {
                LubanLog.logWarn("asyncDeletePluginWithAppVersion...");
                try {
                    int deleteNum = 0;
                    for (File file : pluginDirs) {
                        String dirPath = file.getAbsolutePath();
                        // Directories whose absolute path ends with the current version name are
                        // kept; all others go to deletePluginPath.
                        if (TextUtils.isEmpty(dirPath) || dirPath.endsWith(appVersionName)) {
                            continue;
                        }
                        if (deletePluginPath(dirPath)) {
                            deleteNum++;
                        }
                    }
                    LubanLog.logWarn("asyncDeletePluginWithAppVersion deleteNum: " + deleteNum);
                } catch (Exception e) {
                    LubanLog.logError("asyncDeletePluginWithAppVersion", e);
                }
            }
        }.start();
    }

    /**
     * 异步删除特定版本的Plugin目录
     *
     * @param context        context
     * @param pluginAppVersionName pluginAppVersionName
     */
    public static void deletePluginsWithVersion(final Context context, final String pluginAppVersionName) {
        if (context == null || TextUtils.isEmpty(pluginAppVersionName)) {
            return;
        }

        new Thread() {
            @Override
            public void run() {
                LubanLog.logWarn("asyncDeletePluginWithVersion...");
                try {
                    // Unlike the method above, this list is read inside the thread, at the time
                    // the thread runs.
                    ArrayList<PluginPathInfo> list = Catalogue.listAllPluginInfos(context);
                    if (list == null) {
                        return;
                    }
                    int deleteNum = 0;
                    for (PluginPathInfo pathInfo : list) {
                        String pluginPath = pathInfo.getPath();
                        if (TextUtils.isEmpty(pluginPath)) {
                            continue;
                        }
                        // A suffix match on a whole version, so "1.2" does not select paths ending in "11.2".
                        if (pluginPath.endsWith(pluginAppVersionName)
                                && isVersionBoundary(pluginPath, pluginAppVersionName)) {
                            // Only paths that exist and that deleteDirectory removes without an
                            // exception add to the count.
                            if (deletePluginPath(pluginPath)) {
                                deleteNum++;
                            }
                        }
                    }
                    LubanLog.logWarn("asyncDeletePluginWithVersion deleteNum: " + deleteNum);
                } catch (Exception e) {
                    LubanLog.logError("asyncDeletePluginWithVersion", e);
                }
            }
        }.start();

    }

    public static boolean deletePluginPath(String path) {
        return deletePath(path);
    }

    public static boolean isVersionBoundary(String path, String version) {
        // Finds the character just before the version suffix; the caller has already checked
        // endsWith, which && evaluates first. For the path /p/11.2 and version 1.2 the index is 7
        // - 3 - 1 = 3, holding the digit 1, so the result is false; for /p/1.2 index 2 holds / and
        // the result is true.
        int index = path.length() - version.length() - 1;
        if (index < 0) {
            // A path no longer than the version, such as one equal to it, counts as a boundary.
            return true;
        }
        char c = path.charAt(index);
        return !Character.isDigit(c) && c != '.';
    }

    public static boolean deletePath(String path) {
        File file = new File(path);
        // A missing path returns false without logging. A regular file also returns false, because
        // deleteDirectory throws IllegalArgumentException for a non-directory and the exception is
        // caught below. A deletion that fails partway also returns false.
        if (file.exists()) {
            try {
                LubanFileUtil.deleteDirectory(file);
                return true;
            } catch (Exception e) {
                LubanLog.logError("deleteDirWithPath", e);
            }
        }
        return false;
    }

    /**
     * 根据特定的目录删除可能存在的废旧路径
     *
     * @param context       context
     * @param pluginPathInfo pluginPathInfo
     */
    public static void deleteOldPluginsAsync(final Context context, final PluginPathInfo pluginPathInfo) {
        if (context == null || pluginPathInfo == null) {
            return;
        }

        new Thread() {
            @Override
            public void run() {
                LubanLog.logWarn("deleteOldPluginAsync...");
                try {
                    ArrayList<PluginPathInfo> list = Catalogue.listAllPluginInfos(context);
                    if (list == null) {
                        return;
                    }
                    int deleteNum = 0;
                    for (PluginPathInfo info : list) {
                        // Paths are compared as exact strings, so only the entry equal to
                        // pluginPathInfo's path is kept and every other listed entry is deleted.
                        if (info.getPath().equals(pluginPathInfo.getPath())) {
                            continue;
                        }
                        if (deletePluginPath(info.getPath())) {
                            deleteNum++;
                        }
                    }
                    LubanLog.logWarn("deleteOldPluginAsync deleteNum: " + deleteNum);
                } catch (Exception e) {
                    LubanLog.logError("deleteOldPluginAsync", e);
                }
            }
        }.start();
    }
}
