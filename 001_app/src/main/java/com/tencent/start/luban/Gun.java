/*
 * Static entry point for installing and loading plugin packages found in versioned plugin
 * directories. installPlugins walks each version directory returned by Catalogue and each plugin
 * file inside it. For an apk it installs the dex, extracts native libraries and writes a marker
 * file whose name comes from the plugin path. loadPlugins walks the same listing, builds a
 * CrashFuseUtils for each file to decide whether to delete, skip or load it, and stops at the
 * first successful load. appContext must be set through setContext before any other call.
 * crashFuse is shared with the fuse getters, and installing keeps installs from overlapping.
 */
package com.tencent.start.luban;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.start.luban.catalogue.Catalogue;
import com.tencent.start.luban.catalogue.PluginPathInfo;
import com.tencent.start.luban.dymic.LubanSo;
import com.tencent.start.luban.extracter.ReleaseResult;
import com.tencent.start.luban.extracter.SoDecompress;
import com.tencent.start.luban.fuse.CrashFuseUtils;
import com.tencent.start.luban.inject.Injector;
import com.tencent.start.luban.model.LuBanInstallState;
import com.tencent.start.luban.model.LuBanLoadState;
import com.tencent.start.luban.model.ResInstallResult;
import com.tencent.start.luban.model.ResLoadResult;
import com.tencent.start.luban.utils.LubanDeviceUtil;
import com.tencent.start.luban.utils.LubanFileUtil;
import com.tencent.start.luban.utils.LubanLog;
import com.tencent.start.luban.utils.PluginCacheHelper;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public final class Gun {
    // 安装插件至少需要 50M 空间
    public static final long REQUIRED_FREE_BYTES = 50L * 1024 * 1024;

    /**
     * Passed into every Catalogue, Injector and fuse call here; it stays null until setContext
     * runs.
     */
    public static Context appContext = null;

    /**
     * Only set to true under the lock on Gun.class; it is volatile because installPlugins clears
     * it outside that lock.
     */
    public static volatile boolean installing = false;
    /**
     * Created lazily by the fuse-target methods, or replaced for each plugin file in loadPlugins,
     * so the getters read whichever instance was made last.
     */
    public static CrashFuseUtils crashFuse;
    /**
     * Set only after a successful load; until then getFuseCode returns 0 and getFuseMessage
     * returns an empty string.
     */
    public static boolean fuseChecked;

    public static void setContext(Context context) {
        Gun.appContext = context;
    }

    public static int getFuseCode() {
        if (crashFuse != null && fuseChecked) {
            return crashFuse.getPluginVerCode();
        }
        return 0;
    }

    public static String getFuseMessage() {
        if (crashFuse != null && fuseChecked) {
            return crashFuse.getPluginVersionName();
        }
        return "";
    }

    public static String getCrashFuseTarget() {
        if (crashFuse == null) {
            crashFuse = new CrashFuseUtils(appContext);
        }
        return crashFuse.getDelPluginVersion();
    }

    public static void updateCrashFuseTarget(String targetPluginVersion) {
        if (TextUtils.isEmpty(targetPluginVersion)) {
            return;
        }

        if (crashFuse == null) {
            crashFuse = new CrashFuseUtils(appContext);
        }
        // Null or empty targets are ignored, and the stored value is rewritten only when it
        // differs from the current one.
        if (targetPluginVersion.equals(crashFuse.getDelPluginVersion())) {
            return;
        }
        crashFuse.setDelPluginVersion(targetPluginVersion);
    }

    public static HashMap<String, String> installNorreVex(HashMap<String, String> fuseInfoMap) {
        return LubanSo.installNorreVex(fuseInfoMap);
    }

    /**
     * 安装单个插件：安装dex、解压so，成功后在插件同级目录创建以md5命名的标记文件
     */
    public static ResInstallResult installPluginFile(PluginPathInfo latestPluginInfo, String pluginPath) {
        LubanLog.logWarn("installPlugin");
        // The marker sits next to the plugin and is named by the text between the last underscore
        // and the last dot: for example, .../1.2/plugin_42_abc.apk gives .../1.2/abc.
        String md5 = Catalogue.getMd5FilePath(pluginPath);

        // 已经安装，不需要重复安装
        if (new File(md5).exists()) {
            // A marker that already exists means an earlier run completed both the dex install and
            // the library extraction.
            return new ResInstallResult(LuBanInstallState.State_Has_Install);
        }

        // 剩余空间检测
        if (!LubanDeviceUtil.isDirSizeOver(Catalogue.getPluginRootPath(appContext), REQUIRED_FREE_BYTES)) {
            // Returned when the free-space check on the plugin root fails against the 50 MiB
            // threshold; installPlugins stops scanning on this state.
            return new ResInstallResult(LuBanInstallState.State_No_Size);
        }

        // Runs only after both early exits, so an installed plugin or a lack of space leaves the
        // sibling files untouched.
        LubanFileUtil.deleteSiblingFiles(pluginPath);

        // 安装dex文件
        ResInstallResult result = Injector.installDex(
                appContext,
                latestPluginInfo.dexOptPath,
                pluginPath);

        // A dex failure is returned unchanged, so no libraries are extracted and no marker is
        // written.
        if (result.state != LuBanInstallState.State_Success) {
            return result;
        }

        // 解压so文件
        ReleaseResult releaseResult = SoDecompress.decompress2(
                pluginPath,
                latestPluginInfo.getLibPath(),
                false);

        // The marker is written only when both steps succeed; without it, the next installPlugins
        // call installs this file again.
        if (releaseResult.isSuccess()) {
            try {
                // 当安装成功，写md5文件
                File fd = new File(Catalogue.getMd5FilePath(pluginPath));
                // A failure to create the marker turns a success into State_Create_MD5_File, so
                // installPlugins does not stop and moves on to the next file.
                if (!fd.exists() && !fd.createNewFile()) {
                    result.state = LuBanInstallState.State_Create_MD5_File;
                }
            } catch (Exception e) {
                LubanLog.logError("installPlugin", e);
                result.state = LuBanInstallState.State_Create_MD5_EXCEP;
                result.message = e.getMessage();
            }
        } else {
            result.state = LuBanInstallState.State_So_Fail;
            result.message = releaseResult.getMessage();
        }

        LubanLog.logWarn("installPlugin end: " + result.state.name());
        return result;
    }

    /**
     * 安装插件，同一时刻只允许一次安装
     * 按版本目录遍历插件文件，遇到已安装、安装成功或空间不足时停止
     *
     * @param inputInfo fuse info from pre-load
     * @return result info of the last installed plugin file
     */
    public static HashMap<String, String> installPlugins(HashMap<String, String> inputInfo) {
        // Cleared before each record, so it holds only the entries of the most recently recorded
        // file.
        HashMap<String, String> outputInfo = new HashMap<>();

        // The flag is checked and set under one lock, so a second concurrent caller returns an
        // empty map at once instead of installing in parallel.
        synchronized (Gun.class) {
            if (installing) {
                LubanLog.logInfo("installPlugining...");
                return outputInfo;
            }
            installing = true;
        }
        LubanLog.logInfo("installPlugin start...");

        try {
            List<PluginPathInfo> pluginsInfo = Catalogue.listPluginInfos(appContext);
            for (PluginPathInfo pluginPathInfo : pluginsInfo) {
                if (pluginPathInfo == null) {
                    continue;
                }
                List<String> plugins = Catalogue.listPluginApks(appContext, pluginPathInfo);
                for (String plugin : plugins) {
                    LubanLog.logWarn("installPlugin plugininfo : " + plugin);

                    long start = System.nanoTime();
                    // 安装
                    ResInstallResult resInstallResult;
                    // The listing also includes .zip files; these are recorded as
                    // State_FILE_INVALID and the scan continues.
                    if (plugin.endsWith(".apk")) {
                        resInstallResult = installPluginFile(pluginPathInfo, plugin);
                    } else {
                        resInstallResult = new ResInstallResult(LuBanInstallState.State_FILE_INVALID);
                    }
                    LuBanInstallState result = resInstallResult.state;
                    // Converts nanoseconds to whole milliseconds: for example, 2,500,000 ns
                    // becomes 2.
                    long duration = (System.nanoTime() - start) / 1000000;
                    LubanLog.logInfo("installPlugin result: " + result.name() + " ,duration: " + duration);

                    // An already-installed file ends the whole scan and returns the entries of the
                    // previously recorded file, or an empty map if this is the first file.
                    if (result == LuBanInstallState.State_Has_Install) {
                        installing = false;
                        return outputInfo;
                    }
                    outputInfo.clear();
                    resultPut(outputInfo, pluginPathInfo.getVersion().toString(), result.ordinal(), duration, resInstallResult.message);

                    // Success or lack of space ends the scan; any other state moves on to the next
                    // file, then to the next version directory.
                    if (result == LuBanInstallState.State_Success
                        || result == LuBanInstallState.State_No_Size) {
                        installing = false;
                        return outputInfo;
                    }
                }
            }
        } catch (Exception e) {
            // An exception ends the scan; the flag is still cleared below.
            LubanLog.logErrorWithCause("installPlugin", e);
        }
        LubanLog.logInfo("installPlugin end...");
        installing = false;
        return outputInfo;
    }

    /**
     * For example, key "1.2", value 0, duration 15 and message "x" give {"1.2":"0", "1.2_d":"15",
     * "1.2_r":"x"}; a zero duration or an empty message adds no entry.
     */
    public static void resultPut(HashMap<String, String> outputInfo, String key, int value, long duration, String message) {
        outputInfo.put(key, value + "");

        if (duration > 0) {
            outputInfo.put(key + "_d", "" + duration);
        }
        if (!TextUtils.isEmpty(message)) {
            outputInfo.put(key + "_r", message);
        }
    }

    public static HashMap<String, String> loadPlugins() {
        LubanLog.logWarn("loadPlugin...");
        HashMap<String, String> outputInfo = new HashMap<>();

        try {
            // 清除其他版本的插件
            PluginCacheHelper.deleteOtherVersionPluginsAsync(appContext);

            // 加载插件
            List<PluginPathInfo> pluginsInfo = Catalogue.listPluginInfos(appContext);
            for (PluginPathInfo pluginInfo : pluginsInfo) {
                // Directories with an empty path are skipped before any files are listed.
                if (pluginInfo == null || TextUtils.isEmpty(pluginInfo.path)) {
                    continue;
                }
                List<String> plugins = Catalogue.listPluginApks(appContext, pluginInfo);
                for (String plugin : plugins) {
                    String pluginPath = plugin;
                    LubanLog.logWarn("loadPlugin plugininfo : " + plugin);

                    long start = 0;
                    // This default is what gets reported for a deleted version when the fuse has
                    // no stored load state, which it signals with -1.
                    LuBanLoadState result = LuBanLoadState.State_FORCE_DEL;
                    outputInfo.clear();
                    String key = pluginInfo.getVersion().toString();
                    // A fresh fuse is made for each plugin file and replaces the shared field that
                    // the getters read.
                    crashFuse = new CrashFuseUtils(appContext, pluginPath);

                    // 检查其他Ver插件，删除
                    if (crashFuse.isDeletedPluginPath(pluginInfo.path)) {
                        // For a path the fuse marks as deleted, this removes the plugins of the
                        // fuse's target version, reports its stored state (or the default), resets
                        // that state to -1 and moves to the next file.
                        PluginCacheHelper.deletePluginsWithVersion(appContext, crashFuse.getDelPluginVersion());
                        int state = crashFuse.getLoadPluginState();
                        if (state == -1) {
                            state = result.ordinal();
                        }
                        resultPut(outputInfo, key, state, 0, "");
                        crashFuse.setLoadPluginState(-1);
                        continue;
                    }

                    // When the fuse refuses a load, State_Fuse is recorded and the next file is
                    // tried.
                    if (crashFuse.canLoadPlugin()) {
                        start = System.nanoTime();
                        ResLoadResult resLoadResult;

                        if (plugin.endsWith(".apk")) {
                            resLoadResult = loadPluginFile(pluginInfo, plugin);
                        } else {
                            resLoadResult = new ResLoadResult(LuBanLoadState.State_FILE_INVALID);
                        }
                        result = resLoadResult.state;
                        long duration = (System.nanoTime() - start) / 1000000;
                        LubanLog.logWarn("loadPlugin result: " + result.name() + " ,duration: " + duration);

                        resultPut(outputInfo, key, result.ordinal(), duration, resLoadResult.message);
                        // On the first success, the fuse is marked as checked, its crash handler
                        // is installed and the plugin path is added under "app_plugin_path";
                        // returning here skips clearPluginVersion below.
                        if (result == LuBanLoadState.State_Success) {
                            fuseChecked = true;
                            crashFuse.installCrashHandler();
                            outputInfo.put("app_plugin_path", plugin);
                            return outputInfo;
                        }
                        // A layout failure stores this version as the deletion target, together
                        // with its state, and then ends the process with System.exit(0), so the
                        // return after it is never reached.
                        if (result == LuBanLoadState.State_Res_Layout_Failed) {
                            // 资源布局加载失败：记录待删除版本与状态后退出进程
                            LubanLog.logFatal("loadPlugin load layout failed");
                            crashFuse.setDelPluginVersion(key);
                            crashFuse.setLoadPluginState(result.ordinal());
                            System.exit(0);
                            return outputInfo;
                        }
                    } else {
                        resultPut(outputInfo, key, LuBanLoadState.State_Fuse.ordinal(), 0, "");
                    }
                }
            }
        } catch (Exception e) {
            LubanLog.logError("loadPlugin", e);
        }

        // Reached when no file loads or when an exception occurs; the last fuse created has its
        // plugin version cleared.
        if (crashFuse != null) {
            crashFuse.clearPluginVersion();
        }
        LubanLog.logWarn("loadPlugin end...");

        return outputInfo;
    }

    /**
     * 加载插件
     */
    public static ResLoadResult loadPluginFile(PluginPathInfo latestPluginInfo, String pluginPath) {
        // 加载插件
        ResLoadResult result = Injector.loadDex(
                appContext,
                latestPluginInfo.dexOptPath,
                pluginPath,
                latestPluginInfo.libPath);

        // A failed load returns before the asynchronous cleanup of old plugins, so it removes
        // nothing.
        if (result.state != LuBanLoadState.State_Success) {
            return result;
        }

        // 删除旧版本插件，当前插件版本旧文件
        PluginCacheHelper.deleteOldPluginsAsync(appContext, latestPluginInfo);

        return result;
    }

    public static HashMap<String, String> loadPluginsWithSo() {
        // Plugins load first; the native-library result is then merged in, and any key it shares
        // with the plugin result replaces that entry.
        HashMap<String, String> outputInfo = Gun.loadPlugins();

        // Load so
        HashMap<String, String> result = LubanSo.loadNorreVex(appContext);
        if (result.size() > 0) {
            outputInfo.putAll(result);
        }

        return outputInfo;
    }

    public static void resetCrashFuse() {
        // Does nothing when no fuse has been created yet.
        if (crashFuse != null) {
            crashFuse.resetFuse();
        }
    }
}
