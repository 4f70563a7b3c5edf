/*
 * Maps plugin storage on disk as filesDir/lbgun/<app version name>/<plugin version>/, where each
 * version directory has lb_lib and lb_dexOpt paths, and lists the candidate plugin files in it.
 * getPluginRootPath builds and caches the root for the current app version. scanPluginInfos turns
 * version-named subdirectories into PluginPathInfo entries sorted by compareVersion, and
 * listAllPluginInfos does the same across every app-version folder. Two helpers parse plugin file
 * names: one gives the install marker path, and the other checks an embedded version code against
 * the loaded classes.
 */
package com.tencent.start.luban.catalogue;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.start.luban.common.Version;
import com.tencent.start.luban.utils.LubanDeviceUtil;
import com.tencent.start.luban.utils.LubanLog;
import com.tencent.start.luban.utils.PluginCheck;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 插件目录管理：插件位于 filesDir/lbgun/应用版本/插件版本/ 下，
 * 插件版本目录按版本从高到低排序
 */
public class Catalogue {

    public static final String ROOT_DIR_NAME = "lbgun";
    public static final String LIB_DIR_NAME = "lb_lib";
    public static final String DEX_OPT_DIR_NAME = "lb_dexOpt";

    /**
     * Filled by the first getPluginRootPath call and never recomputed after that.
     */
    public static String cachedPluginRoot = "";

    public static List<String> listPluginApks(Context context, PluginPathInfo pluginPathInfo) {
        File[] files = new File(pluginPathInfo.path).listFiles();
        List<String> pathList = new ArrayList<>();
        if (files != null) {
            for (File file : files) {
                // Only regular files ending in .apk or .zip are kept, so subdirectories such as
                // lb_lib are skipped; the order is whatever listFiles returns.
                if (file.isFile() && file.exists()) {
                    if (file.getName().endsWith(".apk") || file.getName().endsWith(".zip")) {
                        pathList.add(file.getAbsolutePath());
                    }
                }
            }
        }
        return pathList;
    }

    public static String getMd5FilePath(String pluginName) {
        int index = pluginName.lastIndexOf("_");
        int index2 = pluginName.lastIndexOf(".");
        String md5FileName;
        // Both an underscore and a dot are required; otherwise an empty path is returned.
        if (index != -1 && index2 != -1) {
            md5FileName = pluginName.substring(index + 1, index2);
        } else {
            LubanLog.logInfo("getMd5FromPath md5 is invalid");
            return "";
        }

        String parentPath = new File(pluginName).getParent();
        if ("".equals(parentPath)) {
            LubanLog.logInfo("getMd5FromPath parentPath is invalid");
            return "";
        }
        return parentPath + "/" + md5FileName;
    }

    public static File[] getRootDirFiles(Context context) {
        File rootDir = new File(context.getFilesDir(), ROOT_DIR_NAME);
        // Returns null when lbgun does not exist, and listAllPluginInfos treats that as having no
        // plugins.
        if (!rootDir.exists()) {
            return null;
        }
        return rootDir.listFiles();
    }

    public static ArrayList<PluginPathInfo> listPluginInfos(Context context) {
        String dir = getPluginRootPath(context);
        return scanPluginInfos(new File(dir));
    }

    public static String getPluginRootPath(Context context) {
        if (!TextUtils.isEmpty(cachedPluginRoot)) {
            return cachedPluginRoot;
        }
        String version = LubanDeviceUtil.getAppVersionName(context);
        File pluginRoot = new File(context.getFilesDir().getAbsolutePath(), ROOT_DIR_NAME + "/" + version);
        // The directory is created on demand, so later scans and the install space check find it
        // in place.
        if (!pluginRoot.exists()) {
            pluginRoot.mkdirs();
        }
        cachedPluginRoot = pluginRoot.getAbsolutePath();
        return cachedPluginRoot;
    }

    public static ArrayList<PluginPathInfo> listAllPluginInfos(Context context) {
        File[] files = getRootDirFiles(context);
        // Returns null rather than an empty list when the root is missing or empty.
        if (files == null || files.length == 0) {
            return null;
        }
        ArrayList<PluginPathInfo> result = new ArrayList<>();
        for (File file : files) {
            ArrayList<PluginPathInfo> pathInfos = scanPluginInfos(file);
            if (pathInfos.size() > 0) {
                result.addAll(pathInfos);
            }
        }
        return result;
    }

    public static ArrayList<PluginPathInfo> scanPluginInfos(File pluginRootFile) {
        ArrayList<PluginPathInfo> pluginPathInfos = new ArrayList<>();
        if (!pluginRootFile.exists()) {
            return pluginPathInfos;
        }
        File[] versionRootDirFiles = pluginRootFile.listFiles();
        if (versionRootDirFiles != null) {
            for (File file : versionRootDirFiles) {
                if (file.isDirectory() && file.getName().matches("\\d+(\\.\\d+){0,3}")) {
                    Version version = new Version(file.getName());
                    PluginPathInfo pluginInfo = new PluginPathInfo(
                            version,
                            file.getAbsolutePath(),
                            file.getAbsolutePath() + "/" + LIB_DIR_NAME,
                            file.getAbsolutePath() + "/" + DEX_OPT_DIR_NAME);
                    pluginPathInfos.add(pluginInfo);
                }
            }
            // compareVersion swaps its arguments, so the list runs in the reverse of
            // Version.compareVersion's natural order.
            Collections.sort(pluginPathInfos, (o1, o2) -> compareVersion(o1, o2));
        }
        return pluginPathInfos;
    }

    public static boolean isValidPlugin(ClassLoader classLoader, String path) {
        // For example, ".../plugin_123_abc.apk" gives the base name "plugin_123_abc", and its
        // second-to-last underscore part, "123", must equal the version code that PluginCheck
        // reads through the class loader.
        int last = path.lastIndexOf("/");
        int lastPoint = path.lastIndexOf(".");
        String thisStr;
        if (last != -1 && lastPoint != -1) {
            thisStr = path.substring(last + 1, lastPoint);
        } else {
            LubanLog.logInfo("isValidPlugin lastStr is invalid");
            return false;
        }

        String[] strings = thisStr.split("_");
        // A base name with no underscore splits into one part and fails.
        if (strings.length >= 2) {
            String validString = strings[strings.length - 2];
            String pluginVersionCode = PluginCheck.getPluginVersionCode(classLoader);
            if (pluginVersionCode.equals(validString)) {
                return true;
            }
        }
        LubanLog.logInfo("isValidPlugin failed, lastStr is: " + thisStr);
        return false;
    }

    public static int compareVersion(PluginPathInfo o1, PluginPathInfo o2) {
        // o2 is compared against o1, which reverses the natural order.
        return o2.getVersion().compareVersion(o1.getVersion());
    }
}
