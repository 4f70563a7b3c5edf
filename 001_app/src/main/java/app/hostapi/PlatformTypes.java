/*
 * Lowercase platform identifier strings for phone, Windows, macOS, TV, web PC, web H5 and iOS.
 */
package app.hostapi;

/**
 * 平台标识符常量
 */
public final class PlatformTypes {

    /** 手机平台 */
    @org.jetbrains.annotations.NotNull
    public static final java.lang.String phonePlatform = "phone";

    /** Windows 平台 */
    @org.jetbrains.annotations.NotNull
    public static final java.lang.String winPlatform = "win";

    /** macOS 平台 */
    @org.jetbrains.annotations.NotNull
    public static final java.lang.String macPlatform = "mac";

    /** TV 平台 */
    @org.jetbrains.annotations.NotNull
    public static final java.lang.String tvPlatform = "tv";

    /** Web PC 平台 */
    @org.jetbrains.annotations.NotNull
    public static final java.lang.String webPcPlatform = "webpc";

    /** Web H5 平台 */
    @org.jetbrains.annotations.NotNull
    public static final java.lang.String webH5Platform = "webh5";

    /** iOS 平台 */
    @org.jetbrains.annotations.NotNull
    public static final java.lang.String iosPlatform = "ios";

    /**
     * Every field is a static compile-time constant, so this instance carries no state. Changed
     * values reach other classes only once they are recompiled.
     */
    @org.jetbrains.annotations.NotNull
    public static final PlatformTypes INSTANCE = new PlatformTypes();
}
