/*
 * Exposes SDK settings through a single instance whose methods each forward to a
 * StartNativeManager native call and keep no Java-side state. Values are addressed by a section
 * key and a field key, such as "game"/"width" or "setting"/"region". They are stored as strings,
 * so the numeric getters parse what the matching setters wrote with String.valueOf. Separate
 * native calls handle plain, local and per-game cloud values, request headers, logging switches
 * and error-code text. Callers reach it through getInstance, and the private constructor leaves
 * the LazyValue below as the only place an instance is built.
 */
package com.tencent.start.sdk.settings;

import com.tencent.start.sdk.jni.StartNativeManager;

import sdk.util.LazyValue;

public class CGSettings {

    /**
     * The create override is what LazyValue calls to build the instance; its params are ignored.
     */
    private static LazyValue<CGSettings> mInstance = new LazyValue<CGSettings>() {

        @Override
        public CGSettings create(Object... params) {
            return new CGSettings();
        }
    };
    public String getZone() {
        return StartNativeManager.nativeGetSettings("setting","region");
    }

    public void setZone(String zone) {
        // The boolean result of the native set is dropped here, whereas putExtra returns it to the
        // caller.
        StartNativeManager.nativeSetSettings("setting", "region",zone);
    }

    public boolean putExtra(String key, String extraKey, String extraValue) {
        return StartNativeManager.nativeSetSettings(key, extraKey, extraValue);
    }

    public String getExtra(String key, String extraKey) {
        return StartNativeManager.nativeGetSettings(key, extraKey);
    }

    public String getLocalExtra(String key, String extraKey) {
        return StartNativeManager.nativeGetLocalSettings(key, extraKey);
    }

    public boolean putLocalExtra(String key, String extraKey, String extraValue) {
        return StartNativeManager.nativeSetLocalSettings(key, extraKey, extraValue);
    }

    public String getGameCloudData(String appId, String key, String extraKey) {
        return StartNativeManager.nativeGetGameCloudSetting(appId, key, extraKey);
    }

    public Boolean getBool(String key, String extraKey) {
        return StartNativeManager.nativeGetBoolSettings(key, extraKey);
    }

    public int getResolutionWidth() {
        // Integer.valueOf throws NumberFormatException if the stored text is null or not a number:
        // "1920" gives 1920, but "" throws. The resulting Integer is then unboxed to int.
        return Integer.valueOf(StartNativeManager.nativeGetSettings("game", "width"));
    }

    public int getResolutionHeight() {
        return Integer.valueOf(StartNativeManager.nativeGetSettings("game", "height"));
    }

    public int getFps() {
        return Integer.valueOf(StartNativeManager.nativeGetSettings("game", "fps"));
    }

    public void clearCommonHeader() {
        StartNativeManager.nativeClearStartCommonHeader();
    }

    public String getErrorCodeDesc(int code) {
        return StartNativeManager.nativeGetErrorCodeDesc(code);
    }

    public String getErrorCodeDesc(int type, int code) {
        return StartNativeManager.nativeGetErrorCodeDesc(type, code);
    }

    /**
     * 添加通信请求头
     * @param doEncrypt 其是否需要加密。
     */
    public void addCommonHeader(String key, String value, boolean doEncrypt) {
        StartNativeManager.nativeAddStartCommonHeader(key, value, doEncrypt);
    }

    /**
     * 添加通信请求头,该接口添加的请求头会进行加密
     */
    public void addCommonHeader(String key, String value) {
        // Makes the same native call as the three-argument form, with doEncrypt fixed to true.
        StartNativeManager.nativeAddStartCommonHeader(key, value, true);
    }

    /**
     * 删除通信请求头
     */
    public void removeCommonHeader(String key) {
        StartNativeManager.nativeRemoveStartCommonHeader(key);
    }

    /**
     * 获取start_http UA
     */
    public String getStartSDKHttpUA() {
        return StartNativeManager.nativeGetStartSDKHttpUA();
    }

    /**
     * 获取通信加密头的加密密文
     */
    public String getStartSDKCommonHeaderEncryptText() { return StartNativeManager.nativeGetStartSDKCommonHeaderEncryptText(); }

    public void setLogEnable(boolean enable) {
        StartNativeManager.nativeSetLogEnable(enable);
    }

    public void setLogLevel(int level) {
        StartNativeManager.nativeSetLogLevel(level);
    }

    public void setResolution(int w, int h) {
        // Width and height go in as two separate native writes, in that order, each as decimal
        // text; for example 1280 becomes "1280".
        StartNativeManager.nativeSetSettings("game", "width", String.valueOf(w));
        StartNativeManager.nativeSetSettings("game", "height", String.valueOf(h));
    }

    /**
     * 设置帧率
     */
    public void setFps(int fps) {
        StartNativeManager.nativeSetSettings("game", "fps", String.valueOf(fps));
    }

    public void setLogFileEnable(boolean enable) {
        StartNativeManager.nativeSetLogFileEnable(enable);
    }

    public void setMaxGameSupportResolution(String gameAppId, int width, int height) {
        StartNativeManager.nativeSetMaxGameSupportResolution(gameAppId, width, height);
    }

    private CGSettings() {}

    /**
     * Delegates to the LazyValue field, which supplies the instance from its create override.
     */
    public static CGSettings getInstance() {
        return mInstance.get();
    }
}
