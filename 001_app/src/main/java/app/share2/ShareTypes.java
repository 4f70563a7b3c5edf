/*
 * Defines int codes for share channels (33–37) and share scopes (17, 18). Helpers test for a
 * channel code, map a channel to its scope and return a Chinese label.
 */
package app.share2;

import kotlin.annotation.AnnotationRetention;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ShareTypes {

    /**
     * 分享类型
     */
    public static final int TYPE_QQ_FRIEND = 33;
    public static final int TYPE_QQ_ZONE = 34;
    public static final int TYPE_WECHAT_FRIEND = 35;
    public static final int TYPE_WECHAT_MOMENTS = 36;
    public static final int TYPE_COPY_LINK = 37;
    // 分享平台
    public static final int TYPE_PRIMARY = 17;
    /**
     * Scope codes 17 and 18 do not overlap the channel codes 33–37, so toPlatformCode can accept
     * either kind without ambiguity.
     */
    public static final int TYPE_SECONDARY = 18;

    /**
     * 分享类型
     */
    @Retention(RetentionPolicy.SOURCE)
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    public @interface ShareChannel {
    }

    /**
     * 分享平台
     */
    @Retention(RetentionPolicy.SOURCE)
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    public @interface ShareScope {
    }

    /**
     * Shared instance for calling the helpers; none of them reads instance state.
     */
    @NonNull
    public static final ShareTypes INSTANCE = new ShareTypes();

    /**
     * True only for the five channel codes 33–37. Scope codes 17 and 18 return false.
     */
    public final boolean isShareType(int type) {
        switch (type) {
            case TYPE_QQ_FRIEND:
            case TYPE_QQ_ZONE:
            case TYPE_WECHAT_FRIEND:
            case TYPE_WECHAT_MOMENTS:
            case TYPE_COPY_LINK:
                return true;
            default:
                return false;
        }
    }

    /**
     * Each scope code maps to itself and each channel to its scope: 34 gives 17 and 36 gives 18.
     * TYPE_COPY_LINK (37) and any other value give -1.
     */
    public final int toPlatformCode(int type) {
        int retval;
        switch (type) {
            case TYPE_PRIMARY:
            case TYPE_QQ_ZONE:
            case TYPE_QQ_FRIEND:
                retval = TYPE_PRIMARY;
                break;
            case TYPE_SECONDARY:
            case TYPE_WECHAT_MOMENTS:
            case TYPE_WECHAT_FRIEND:
                retval = TYPE_SECONDARY;
                break;
            default:
                retval = -1;
                break;
        }

        return retval;
    }

    /**
     * 获取分享类型的中文名称
     * @param type 分享类型 (TYPE_QQ_FRIEND, TYPE_QQ_ZONE等)
     * @return 分享类型的中文名称
     */
    public final @NonNull String getTypeLabel(int type) {
        // Any value outside 33–37, scope codes included, falls through to the unknown-type label.
        switch (type) {
            case TYPE_QQ_FRIEND:
                return "qq好友分享";
            case TYPE_QQ_ZONE:
                return "qq空间分享";
            case TYPE_WECHAT_FRIEND:
                return "微信好友分享";
            case TYPE_WECHAT_MOMENTS:
                return "微信空间分享";
            case TYPE_COPY_LINK:
                return "拷贝到剪切板";
            default:
                return "未知类型";
        }
    }
}
