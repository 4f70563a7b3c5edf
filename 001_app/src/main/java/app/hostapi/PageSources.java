package app.hostapi;

/**
 * 页面来源标识常量
 */
public final class PageSources {

    /**
     * The value "startgame" has no underscore, unlike "pre_playing_page"; compare it exactly.
     */
    @nullness.NonNull2
    public static final java.lang.String startGameSource = "startgame";

    /** 预启动单页 */
    @nullness.NonNull2
    public static final java.lang.String ixteNorPageSource = "pre_playing_page";

    /** 默认来源 */
    @nullness.NonNull2
    public static final java.lang.String defaultSource = "default";

    @nullness.NonNull2
    public static final PageSources INSTANCE = new PageSources();
}
