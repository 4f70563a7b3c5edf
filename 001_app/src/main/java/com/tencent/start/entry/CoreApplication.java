/*
 * Forwards the application's attach and create callbacks to a proxy object whose class is loaded
 * by name through reflection, after the subclass's initLuban step has run. getProxyMethod loads
 * the proxy class and builds one proxy instance lazily, and caches both in fields, so
 * attachBaseContext normally creates the proxy and onCreate reuses it. The remaining public
 * methods are default hooks that return fixed values: null, empty strings, zero or one module
 * class name.
 */
package com.tencent.start.entry;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

/**
 * Application层面的操作通过反射转交给StartApplicationProxy进行
 */
public abstract class CoreApplication extends MultiDexApplication {

    private static final String TAG = "Luban";

    /**
     * 通过反射加载的代理类
     */
    private static final String PROXY_APP_CLASS = "com.tencent.start.entry.StartApplicationProxy";

    /**
     * Holds the result of loading PROXY_APP_CLASS, and stays null until a load succeeds.
     */
    private Class<?> clzApplicationProxy = null;

    /**
     * The single proxy, built with its public no-arg constructor; both lifecycle forwards check it
     * for null before invoking.
     */
    private Object applicationProxy;

    /**
     * Assigned in attachBaseContext after initLuban, so it is null until the framework attaches
     * the base context.
     */
    public static CoreApplication INSTANCE;

    public CoreApplication() {
    }

    /**
     * Runs inside attachBaseContext after the base context is attached, but before INSTANCE is set
     * and before any proxy lookup.
     */
    public abstract void initLuban();

    /**
     * 反射获取代理方法，并在需要时创建代理实例；失败时可重试一次
     */
    private Method getProxyMethod(boolean useOld, String methodName, Class<?>... parameterClass) {
        Method method = null;
        boolean failed = false;
        // The method is looked up before the instance is built, so a missing method leaves
        // applicationProxy unbuilt on that attempt.
        try {
            if (clzApplicationProxy == null) {
                clzApplicationProxy = getClassLoader().loadClass(PROXY_APP_CLASS);
            }
            method = clzApplicationProxy.getDeclaredMethod(methodName, parameterClass);

            if (applicationProxy == null) {
                applicationProxy = clzApplicationProxy.getConstructor().newInstance();
            }
        } catch (Exception e) {
            failed = true;
            Log.e(TAG, "getProxyMethod needTry: " + useOld, e);
        }

        // When useOld is true, a failure retries once with false, reusing whatever class or
        // instance is already cached; a second failure returns null even if the method itself was
        // found, and callers then skip the forward.
        if (failed) {
            if (useOld) {
                method = getProxyMethod(false, methodName, parameterClass);
            } else {
                method = null;
            }
        }
        return method;
    }

    /**
     * onCreate之前初始化Luban，再把控制权交给ApplicationProxy
     *
     * @param base base Context
     */
    @Override
    public void attachBaseContext(Context base) {
        // super must run first because getClassLoader, which getProxyMethod uses, delegates to the
        // attached base context.
        super.attachBaseContext(base);
        Log.i(TAG, "attachBaseContext");
        initLuban();
        INSTANCE = this;
        // Resolves attachBaseContext(Application) on the proxy and passes this application into
        // it.
        Method method = getProxyMethod(true, "attachBaseContext", Application.class);
        if (applicationProxy != null && method != null) {
            try {
                method.invoke(applicationProxy, this);
            } catch (Exception e) {
                Log.e(TAG, "attachBaseContext", e);
            }
        }
    }

    /**
     * 通过代理执行onCreate
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "onCreate");
        // Reuses the proxy instance created during attachBaseContext and calls its no-argument
        // onCreate.
        Method method = getProxyMethod(true, "onCreate");
        if (applicationProxy != null && method != null) {
            try {
                method.invoke(applicationProxy);
            } catch (Exception e) {
                Log.e(TAG, "onCreate", e);
                // Only a native-library link failure inside the proxy's onCreate is rethrown, as a
                // new UnsatisfiedLinkError carrying the same message; every other failure is
                // logged and startup continues.
                if (e instanceof InvocationTargetException) {
                    Throwable cause = ((InvocationTargetException) e).getTargetException();
                    if (cause instanceof UnsatisfiedLinkError) {
                        throw new UnsatisfiedLinkError(cause.getMessage());
                    }
                }
            }
        }
    }

    /**
     * 安装插件
     */
    public void installPlugin(HashMap<String, String> resLuBanInstallResultInfo) {

    }

    public HashMap<String, String> installNorreVex(HashMap<String, String> resLuBanInstallResultInfo) {
        return null;
    }

    public void deletePluginWithVersion(String version) {

    }

    public HashMap<String, String> getInstallResult() {
        return null;
    }

    public HashMap<String, String> getLoadResult() {
        return null;
    }

    public String getDelPluginVersion() {
        return "";
    }

    public String getDebugModules() {
        return "";
    }

    public List<String> getAndClearLog() {
        return null;
    }

    /**
     * This is the only default hook that returns a non-empty value: a fixed class name.
     */
    public String getModules() {
        return "com.tencent.start.di.StartModules";
    }

    public int getPluginVersionCode() {
        return 0;
    }

    public String getPluginVersionName() {
        return "";
    }

    public void pluginEnterSuccess() {

    }
}
