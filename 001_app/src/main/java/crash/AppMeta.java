/*
 * Holds the device, app and crash metadata for one report. The constructor fixes the report type,
 * the start time and a random UUID, and every other field is filled through setters before it is
 * read back through getters. CrashReportManager.uploadExceptionData hands each instance to bz.a to
 * build the detail bean that gets uploaded. Many string fields default to "" and both version
 * strings to "1.0.0". processName, appPackage, networkType, appName, deviceName and buildVersion
 * stay null until set.
 */
package crash;

import java.util.UUID;

public class AppMeta {
    /**
     * Static, so one value is shared by every AppMeta rather than held per report; the same holds
     * for maxRetries and instanceCount.
     */
    public static int defaultPriority = 1;
    public static int maxRetries = 3;
    /**
     * These three are final and assigned only in the constructor, so they cannot change after an
     * instance exists.
     */
    public final int type;
    public final long startTime;
    public final String uuid;
    /**
     * app_id
     */
    public String appId = "";
    /**
     * 进程名称
     */
    public String processName;
    /**
     * 设备名称
     */
    public String deviceModel = "";
    /**
     * 操作系统名称
     */
    public String osName = "";
    /**
     * 内部应用名称
     */
    public String bundleName = "";
    /**
     * 国家码
     */
    public String countryCode = "";
    /**
     * 设备品牌
     */
    public String deviceBrand = "";
    /**
     * 应用包名
     */
    public String appPackage;
    /**
     * 网络标识
     */
    public String networkType;
    /**
     * 语言
     */
    public String language = "";
    /**
     * 区域码
     */
    public String region = "";
    /**
     * 运营商
     */
    public String carrier = "";
    /**
     * 应用名称
     */
    public String appName;
    /**
     * 应用版本
     */
    public String appVersionName = "1.0.0";
    public String deviceName;
    /**
     * sdk版本
     */
    public String sdkVersion = "1.0.0";
    /**
     * 编译版本
     */
    public String buildVersion;
    /**
     * Stays -1 until setCrashTime is called, so a reader that sees -1 knows no crash time was
     * recorded.
     */
    public long crashTime = -1;
    /**
     * 是否root
     */
    public boolean rooted = false;
    /**
     * 用户自定义字段
     */
    public byte[] extraData = null;

    public static int instanceCount = 0;


    /**
     * startTime is read from the wall clock when the object is built, not when the crash occurs.
     * Each instance draws its own random UUID, so two reports made in the same millisecond still
     * differ. A null appId replaces the "" default with null.
     */
    public AppMeta(int type, String appId) {
        this.type = type;
        startTime = System.currentTimeMillis();
        uuid = UUID.randomUUID().toString();
        this.appId = appId;
    }


    /**
     * Setters store their argument as given with no check, so passing null overwrites the "" or
     * "1.0.0" defaults with null.
     */
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setAppPackage(String mAppPackage) {
        this.appPackage = mAppPackage;
    }

    public void setBundleName(String mBundleName) {
        this.bundleName = mBundleName;
    }

    public void setDeviceBrand(String mDeviceBrand) {
        this.deviceBrand = mDeviceBrand;
    }

    public void setOsName(String mOsName) {
        this.osName = mOsName;
    }

    public void setNetworkType(String mNetworkType) {
        this.networkType = mNetworkType;
    }

    public void setDeviceModel(String mDeviceModel) {
        this.deviceModel = mDeviceModel;
    }

    public void setCountryCode(String mCountryCode) {
        this.countryCode = mCountryCode;
    }

    public void setRooted(boolean rooted) {
        this.rooted = rooted;
    }

    public void setCrashTime(long crashTime) {
        this.crashTime = crashTime;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * The array is stored by reference, so changing its contents after this call also changes what
     * getExtraData returns.
     */
    public void setExtraData(byte[] extraData) {
        this.extraData = extraData;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getAppName() {
        return appName;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getUuid() {
        return uuid;
    }

    public String getBuildVersion() {
        return buildVersion;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getAppPackage() {
        return appPackage;
    }



    public String getBundleName() {
        return bundleName;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public String getOsName() {
        return osName;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getCountryCode() {
        return countryCode;
    }


    public long getStartTime() {
        return startTime;
    }

    public String getAppId() {
        return appId;
    }

    public boolean isRooted() {
        return rooted;
    }

    public long getCrashTime() {
        return crashTime;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public String getRegion() {
        return region;
    }

    public String getLanguage() {
        return language;
    }

    public int getType() {
        return type;
    }

    public byte[] getExtraData() {
        return extraData;
    }

    public String getProcessName() {
        return processName;
    }


    public String getCarrier() {
        return carrier;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setBuildVersion(String buildVersion) {
        this.buildVersion = buildVersion;
    }
}
