/*
 * Holds build settings as static fields: debug, test, mock, bench and sandbox switches, logging,
 * tracing and crash-reporting flags, the package name, build type, platform and version name, and
 * app ids for several external services. Callers only read these fields. No field is meant to
 * change after class initialization.
 */
package app.config2;

public final class AppBuildConfig {
    /**
     * A final field with a constant initializer like this is inlined into calling classes at
     * compile time, so changing it means recompiling every class that reads it.
     */
    public static final boolean debugMode = false;
    public static final String packageName = "com.tencent.start";
    public static final String buildType = "release";
    /**
     * These three fields have no initializer; each one gets its single assignment in the static
     * block below.
     */
    public static final boolean logEnabled;
    public static final boolean traceEnabled;
    public static final boolean crashReportEnabled;
    public static final String hostTag = "<HOST_TAG>";
    public static final String platform = "androidphone";
    public static final String sdkSecret = "<SDK_SECRET>";
    public static final String deviceCode = "<DEVICE_CODE>";
    public static final String installId = "<INSTALL_ID>";
    public static final String qqAppId = "<QQ_APP_ID>";
    public static final String adAppId = "<AD_APP_ID>";
    public static final String statAppId = "<STAT_APP_ID>";
    public static final boolean testMode = false;
    public static final boolean mockMode = false;
    public static final boolean benchMode = false;
    public static final String versionName = "2.13.0-beta-2.0.21";
    public static final String tencentAppId = "<TENCENT_APP_ID>";
    public static final boolean sandboxEnabled = true;
    /**
     * This value comes from a method call, so it is not a compile-time constant. It is set to 1
     * when the class loads, and callers read the field rather than an inlined copy.
     */
    public static final int buildFlavor = Integer.parseInt("1");
    public static final String wechatAppId = "<WECHAT_APP_ID>";
    public static final boolean strictMode = Boolean.parseBoolean("null");
    /**
     * Multi-channel acceleration is offered by default.
     */
    public static final boolean enableMultiChannel = true;

    // Assigned here so the values are not inlined as compile-time constants
    static {
        // Of the three flags, only crashReportEnabled is set to true.
        logEnabled = false;
        traceEnabled = false;
        crashReportEnabled = true;
    }
}
