/*
 * Fixed strings for two share targets. The nested Creator class names are written in binary form
 * with '$', the form that reflective lookup by name uses. The package and activity class names
 * belong to the qq and wechat fields.
 */
package share.platform;

public final class SharePlatforms {

    @androidx.annotation.NonNull
    public static final java.lang.String qqPlatformCreator = "com.tencent.start.common.share.qq.QQPlatform$Creator";

    @androidx.annotation.NonNull
    public static final java.lang.String wxPlatformCreator = "com.tencent.start.common.share.wx.WxPlatform$Creator";

    @androidx.annotation.NonNull
    public static final java.lang.String qqPackageName = "com.tencent.mobileqq";

    @androidx.annotation.NonNull
    public static final java.lang.String wechatPackageName = "com.tencent.mm";

    @androidx.annotation.NonNull
    public static final java.lang.String wechatShareActivity = "com.tencent.mm.ui.tools.ShareImgUI";

    @androidx.annotation.NonNull
    public static final java.lang.String qqJumpActivity = "com.tencent.mobileqq.activity.JumpActivity";

    /**
     * A stateless instance, since every value is a static constant.
     */
    @androidx.annotation.NonNull
    public static final SharePlatforms INSTANCE = new SharePlatforms();
}
