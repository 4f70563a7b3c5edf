/*
 * Application subclass that passes each plugin hook from CoreApplication to the static Gun API. It
 * keeps the latest load and install results in two static maps so the getters can return them
 * later.
 */
package com.tencent.start.shell;

import com.tencent.start.entry.CoreApplication;
import com.tencent.start.luban.Gun;
import com.tencent.start.luban.utils.LubanLog;

import java.util.HashMap;
import java.util.List;

/**
 * App 主工程自定义的 Application
 */
public class StartApplication extends CoreApplication {

    /**
     * Null until installPlugin has run, so getInstallResult returns null before that.
     */
    public static HashMap<String, String> installResult;
    /**
     * Null until initLuban has run, so getLoadResult returns null before that.
     */
    public static HashMap<String, String> loadResult;

    @Override
    public void initLuban() {
        // The class loader is logged before and after loading plugins, so the two log lines can be
        // compared.
        LubanLog.logWarn("initLuban classLoader1: " + getClass().getClassLoader());
        // Gun must receive the context before loadPluginsWithSo is called on the next line.
        Gun.setContext(this);
        loadResult = Gun.loadPluginsWithSo();
        LubanLog.logWarn("initLuban classLoader2: " + getClass().getClassLoader());
    }

    @Override
    public HashMap<String, String> installNorreVex(HashMap<String, String> soVersionMap) {
        return Gun.installNorreVex(soVersionMap);
    }

    @Override
    public void installPlugin(HashMap<String, String> pluginVersionMap) {
        installResult = Gun.installPlugins(pluginVersionMap);
    }

    @Override
    public HashMap<String, String> getLoadResult() {
        return loadResult;
    }

    @Override
    public HashMap<String, String> getInstallResult() {
        return installResult;
    }

    @Override
    public int getPluginVersionCode() {
        return Gun.getFuseCode();
    }

    @Override
    public String getPluginVersionName() {
        return Gun.getFuseMessage();
    }

    @Override
    public void pluginEnterSuccess() {
        // Called when entering the plugin succeeds; it resets Gun's crash fuse.
        Gun.resetCrashFuse();
    }

    @Override
    public void deletePluginWithVersion(String version) {
        // Only records the version as Gun's crash-fuse target; getDelPluginVersion reads that same
        // value back.
        Gun.updateCrashFuseTarget(version);
    }

    @Override
    public String getDelPluginVersion() {
        return Gun.getCrashFuseTarget();
    }

    @Override
    public List<String> getAndClearLog() {
        // Returns whatever LubanLog.drainLogs yields, unchanged.
        return LubanLog.drainLogs();
    }
}
