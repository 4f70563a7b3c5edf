/*
 * Source tags recording how a page was reached: startGameSource, ixteNorPageSource for the
 * pre-start single page, and defaultSource for the default case.
 */
package app.hostapi;

/**
 * 页面来源标识常量
 */
public final class PageSources {

    @org.jetbrains.annotations.NotNull
    public static final java.lang.String startGameSource = "startgame";

    /** 预启动单页 */
    @org.jetbrains.annotations.NotNull
    public static final java.lang.String ixteNorPageSource = "pre_playing_page";

    /** 默认来源 */
    @org.jetbrains.annotations.NotNull
    public static final java.lang.String defaultSource = "default";

    @org.jetbrains.annotations.NotNull
    public static final PageSources INSTANCE = new PageSources();
}
