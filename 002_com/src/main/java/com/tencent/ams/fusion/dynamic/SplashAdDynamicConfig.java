/*
 * Holds process-wide settings as static fields with plain getters and setters, so no instance is
 * ever created. SplashAdDynamicEngineManager reads the IP address, the app name and the three
 * debug flags each time it starts building an engine. They must therefore be set before that call
 * to affect the engine being built. Strings default to empty and flags to false.
 */
package com.tencent.ams.fusion.dynamic;

public final class SplashAdDynamicConfig {

    /**
     * Handed to DebugUtils at the start of each pre-warm that has to build a new engine.
     */
    private static String ipAddress = "";                       // Mosaic 调试IP地址
    private static String tid = "";
    /**
     * When this is empty, the engine manager sends its own MODULE_ID as the module name instead.
     */
    private static String appName = "";
    private static String localFilePath = ""; // 动态加载模板文件的路径
    private static String localAssetPath = ""; // 动态加载模板的assets目录文件路径
    private static String adInfo = "";                       // 广告数据
    /**
     * Becomes the PKIDM extra: "1" when true, and an explicit null value when false.
     */
    private static boolean isDebugMode = false; // 设置为DEBUG（调试）模式
    /**
     * Copied into MosaicConfig together with the template flag on each pre-warm that builds an
     * engine.
     */
    private static boolean isDebugJs = false; // 设置为Debug Js模式
    private static boolean isDebugTemplate = false; // 设置为Debug Template模式

    public static String getIpAddress() {
        return ipAddress;
    }

    public static void setIpAddress(String ipAddress) {
        SplashAdDynamicConfig.ipAddress = ipAddress;
    }

    public static String getTid() {
        return tid;
    }

    public static void setTid(String tid) {
        SplashAdDynamicConfig.tid = tid;
    }

    public static String getAppName() {
        return appName;
    }

    public static void setAppName(String appName) {
        SplashAdDynamicConfig.appName = appName;
    }

    public static String getLocalFilePath() {
        return localFilePath;
    }

    public static void setLocalFilePath(String localFilePath) {
        SplashAdDynamicConfig.localFilePath = localFilePath;
    }

    public static String getLocalAssetPath() {
        return localAssetPath;
    }

    public static void setLocalAssetPath(String localAssetPath) {
        SplashAdDynamicConfig.localAssetPath = localAssetPath;
    }

    public static String getAdInfo() {
        return adInfo;
    }

    public static void setAdInfo(String adInfo) {
        SplashAdDynamicConfig.adInfo = adInfo;
    }

    public static boolean isIsDebugMode() {
        return isDebugMode;
    }

    public static void setIsDebugMode(boolean isDebugMode) {
        SplashAdDynamicConfig.isDebugMode = isDebugMode;
    }

    public static boolean isIsDebugJs() {
        return isDebugJs;
    }

    public static void setIsDebugJs(boolean isDebugJs) {
        SplashAdDynamicConfig.isDebugJs = isDebugJs;
    }

    public static boolean isIsDebugTemplate() {
        return isDebugTemplate;
    }

    public static void setIsDebugTemplate(boolean isDebugTemplate) {
        SplashAdDynamicConfig.isDebugTemplate = isDebugTemplate;
    }
}
