package share.platform;

public final class SharePlatforms {

    /**
     * Binary class name: the '$' marks a nested Creator class, so any lookup must keep this form
     * rather than a dotted one.
     */
    @nullness.NonNull2
    public static final java.lang.String qqPlatformCreator = "com.tencent.start.common.share.qq.QQPlatform$Creator";

    @nullness.NonNull2
    public static final java.lang.String wxPlatformCreator = "com.tencent.start.common.share.wx.WxPlatform$Creator";

    @nullness.NonNull2
    public static final java.lang.String qqPackageName = "com.tencent.mobileqq";

    @nullness.NonNull2
    public static final java.lang.String wechatPackageName = "com.tencent.mm";

    /**
     * Activity class name inside wechatPackageName; the two are meant to be used as a pair.
     */
    @nullness.NonNull2
    public static final java.lang.String wechatShareActivity = "com.tencent.mm.ui.tools.ShareImgUI";

    @nullness.NonNull2
    public static final java.lang.String qqJumpActivity = "com.tencent.mobileqq.activity.JumpActivity";

    @nullness.NonNull2
    public static final SharePlatforms INSTANCE = new SharePlatforms();
}
