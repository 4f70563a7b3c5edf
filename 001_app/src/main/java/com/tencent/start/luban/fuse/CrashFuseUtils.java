/*
 * Acts as a crash fuse for a plugin. On construction it reads the plugin's version from an .apk's
 * package info or from a .zip path, reads the host's version code, and resets the stored crash
 * count when either differs from the stored value. FuseUncaughtExHandler raises the count once
 * installCrashHandler registers the store. canLoadPlugin refuses loading after MAX_CRASH_TIMES
 * counted crashes. The same store also keeps a deleted-plugin version suffix and a load-stage
 * state.
 */
package com.tencent.start.luban.fuse;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tencent.start.luban.utils.LubanLog;
import com.tencent.start.luban.utils.PluginCacheHelper;

public final class CrashFuseUtils {

    /**
     * Number of counted crashes at which the fuse trips, so the third counted crash blocks
     * loading.
     */
    public static final int MAX_CRASH_TIMES = 3;

    public final String appId;

    public String pluginVersionName = "";
    public int pluginVerCode;

    public int hostVerCode;

    public final SharedPreferenceFuseUtil prefUtil;

    public CrashFuseUtils(final Context context) {

        appId = context.getPackageName();
        prefUtil = new SharedPreferenceFuseUtil(context, appId);
    }

    public CrashFuseUtils(final Context context, final String pluginPath) {
        this(context);

        // An .apk path is checked first, so a path containing both extensions is read as an apk. A
        // path with neither leaves the version fields at 0 and empty.
        if (pluginPath.contains(".apk")) {
            final PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageArchiveInfo(pluginPath, PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                pluginVerCode = pi.versionCode;
                pluginVersionName = pi.versionName;
            }

        } else if (pluginPath.contains(".zip")) {
            // The version code is the text between the first two underscores anywhere in the path,
            // and the version name is the last directory name. For example, "/d/p_57_c/2.1/x.zip"
            // gives 57 and "2.1". A non-numeric code segment makes parseInt throw
            // NumberFormatException out of the constructor.
            final int zdex = pluginPath.indexOf("_");
            if (zdex != -1) {
                final int zdex2 = pluginPath.indexOf("_", zdex + 1);
                if (zdex2 != -1) {
                    pluginVerCode = Integer.parseInt(pluginPath.substring(zdex + 1, zdex2));
                }
            }

            final int xigua = pluginPath.lastIndexOf("/");
            if (xigua != -1) {
                final int xigua_c = pluginPath.lastIndexOf("/", xigua - 1);
                if (xigua_c != -1) {
                    pluginVersionName = pluginPath.substring(xigua_c + 1, xigua);
                }
            }
        }

        try {
            PackageInfo wai = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    0);
            if (wai != null) {
                hostVerCode = wai.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            LubanLog.logError("CrashFuseUtils", e);
        }

        LubanLog.logWarn("CrashFuseUtils " + "appId:" + appId + ", "
                + "hostVerCode: " + hostVerCode + ", " + "pluginVerCode: " + pluginVerCode);

        int lastHostVerCode = prefUtil.getInt(SharedPreferenceFuseUtil.Type.HOSTVER_CODE, 0);
        int lastPluginVerCode = prefUtil.getInt(SharedPreferenceFuseUtil.Type.PLUGINVER_CODE, 0);

        LubanLog.logWarn("CrashFuseUtils " + "lastHostVerCode : " + lastHostVerCode + ", "
                + "" + "lastPluginVerCode : " + lastPluginVerCode);

        // Stored versions read as 0 when absent, so the first run with nonzero versions resets the
        // count and records them. Crashes are therefore only counted against one host-and-plugin
        // pair.
        if ((lastPluginVerCode != pluginVerCode) || (lastHostVerCode != hostVerCode)) {
            LubanLog.logWarn("reset crash status");

            prefUtil.setInt(SharedPreferenceFuseUtil.Type.CRASH_TIMES, 0);
            prefUtil.setInt(SharedPreferenceFuseUtil.Type.HOSTVER_CODE, hostVerCode);
            prefUtil.setInt(SharedPreferenceFuseUtil.Type.PLUGINVER_CODE, pluginVerCode);
        }
    }

    // 是否可加载此插件目录
    public boolean canLoadPlugin() {
        if (isCrashFused()) {
            LubanLog.logDebug("CrashFuseUtils java crash fuse.");
            return false;
        }

        return true;
    }

    public String getDelPluginVersion() {
        return prefUtil.getString(SharedPreferenceFuseUtil.Type.DEL_PLUGIN_VERSION, "");
    }

    public final boolean isCrashFused() {
        final int crashTimes = prefUtil.getInt(SharedPreferenceFuseUtil.Type.CRASH_TIMES, 0);
        return crashTimes >= MAX_CRASH_TIMES;
    }

    public int getLoadPluginState() {
        return prefUtil.getInt(SharedPreferenceFuseUtil.Type.LOAD_PLUGIN_STATE, -1);
    }

    public int getPluginVerCode() {
        return pluginVerCode;
    }

    public String getPluginVersionName() {
        return pluginVersionName;
    }

    public void installCrashHandler() {
        // Registers under the fixed key "com.tencent.start" rather than appId, so a crash is
        // counted when its stack trace contains that text.
        CrashExceptionInstaller.register("com.tencent.start", prefUtil);
    }

    // 是否是被删除的插件路径
    public boolean isDeletedPluginPath(String pluginPath) {
        String delPluginPathVersion = getDelPluginVersion();
        if (TextUtils.isEmpty(delPluginPathVersion)) {
            return false;
        }
        // Matches when the path ends with the stored suffix and
        // PluginCacheHelper.isVersionBoundary accepts the split. An empty stored value matches
        // nothing.
        return pluginPath.endsWith(delPluginPathVersion)
                && PluginCacheHelper.isVersionBoundary(pluginPath, delPluginPathVersion);
    }

    public void resetFuse() {
        LubanLog.logDebug("plugin fuse reset all");

        // Wipes every stored key, including the recorded versions, so the next construction sees
        // 0s and records them again.
        prefUtil.clear2();
    }

    public void clearPluginVersion() {
        pluginVersionName = "";
        pluginVerCode = 0;
    }

    public void setDelPluginVersion(String delPluginPathVersion) {
        prefUtil.setString(SharedPreferenceFuseUtil.Type.DEL_PLUGIN_VERSION,
                delPluginPathVersion);
    }

    public void setLoadPluginState(int state) {
        prefUtil.setInt(SharedPreferenceFuseUtil.Type.LOAD_PLUGIN_STATE, state);
    }
}
