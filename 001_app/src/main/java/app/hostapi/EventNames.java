/*
 * String event names, most prefixed with Start, plus three hyphenated names for traffic between
 * native and jalderel, and one key constant, firstGameIconKey. Only the string value exists at
 * runtime, so renaming a constant is local, while editing a value changes what every comparison
 * against it matches. As compile-time constants, the values are copied into calling classes when
 * those classes are compiled. A changed value reaches them only after they are recompiled too.
 */
package app.hostapi;

/**
 * 事件名称常量
 */
public final class EventNames {

    /** 用户数据变化事件 */
    @org.jetbrains.annotations.NotNull
    public static final java.lang.String userDataChangeEvent = "StartUserDataChange";

    /** 游戏数据变化事件 */
    @org.jetbrains.annotations.NotNull
    public static final java.lang.String gameDataChangeEvent = "StartGameDataChange";

    /** 刷新最新游戏事件 */
    @org.jetbrains.annotations.NotNull
    public static final java.lang.String homeRefreshMyGameEvent = "StartHomeRefreshNewestMyGame";

    /** 页面展示事件 */
    @org.jetbrains.annotations.NotNull
    public static final java.lang.String pageShowEvent = "StartPageShow";

    /** 首页标签点击事件 */
    @org.jetbrains.annotations.NotNull
    public static final java.lang.String indexTabClickEvent = "StartIndexTabClick";

    /** 预启动游戏信息 */
    @org.jetbrains.annotations.NotNull
    public static final java.lang.String ixteNorFirstGameInfoEvent = "IxteNorFirstGameInfo";

    /** 第一个游戏图标 key */
    @org.jetbrains.annotations.NotNull
    public static final java.lang.String firstGameIconKey = "firstGameIcon";

    /** 绑定账号事件 */
    @org.jetbrains.annotations.NotNull
    public static final java.lang.String bindAccountEvent = "StartBindAccount";

    /** 原生到kuikly事件 */
    @org.jetbrains.annotations.NotNull
    public static final java.lang.String nativeToJalderelEvent = "native-to-jalderel";

    /** kuikly到原生ready事件 */
    @org.jetbrains.annotations.NotNull
    public static final java.lang.String jalderelToNativeReadyEvent = "jalderel-to-native-ready";

    /** 原生到kuikly回调事件 */
    @org.jetbrains.annotations.NotNull
    public static final java.lang.String nativeToJalderelCallbackEvent = "native-to-jalderel-callback";

    /**
     * A shared instance for callers that want an object; it carries no state because every field
     * is static.
     */
    @org.jetbrains.annotations.NotNull
    public static final EventNames INSTANCE = new EventNames();
}
