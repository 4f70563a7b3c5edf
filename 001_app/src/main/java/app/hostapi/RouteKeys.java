/*
 * String constants in two groups. The first holds page names such as HomePage and GameDetailPage.
 * The second holds the parameter keys under which a route carries its target page name, game ID,
 * launch-now flag and special-launch flag.
 */
package app.hostapi;

/**
 * 页面路由与页面名称常量
 */
public final class RouteKeys {

    // ==================== 页面名称 ====================

    /** 首页 */
    @org.jetbrains.annotations.NotNull
    public static final java.lang.String homePageName = "HomePage";

    /** 预启动页 */
    @org.jetbrains.annotations.NotNull
    public static final java.lang.String ixteNorPageName = "IxteNorPage";

    /** 用户会员卡页 */
    @org.jetbrains.annotations.NotNull
    public static final java.lang.String userVipCardPageName = "UserVipCardPage";

    /** 游戏详情页 */
    @org.jetbrains.annotations.NotNull
    public static final java.lang.String gameDetailPageName = "GameDetailPage";

    // ==================== 路由参数键 ====================

    /** 目标页面名称 key */
    @org.jetbrains.annotations.NotNull
    public static final java.lang.String targetPageKey = "targetPageName";

    /** 启动游戏 ID key */
    @org.jetbrains.annotations.NotNull
    public static final java.lang.String launchGameIdKey = "launchGameId";

    /** 是否立即启动游戏 key */
    @org.jetbrains.annotations.NotNull
    public static final java.lang.String launchGameNowKey = "launchGameNow";

    /** 特殊启动 key */
    @org.jetbrains.annotations.NotNull
    public static final java.lang.String launchWithSpecialKey = "launchWithSpecial";

    /**
     * A stateless shared instance, since every field is static. The values are compile-time
     * constants inlined into callers, so changing one means rebuilding those callers.
     */
    @org.jetbrains.annotations.NotNull
    public static final RouteKeys INSTANCE = new RouteKeys();
}
