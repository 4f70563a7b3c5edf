/*
 * Describes one share channel: its optional activity class, its availability and display name for
 * a context, and the share action, which reports through a share.ShareHandler callback.
 */
package app.share2;

import android.app.Activity;
import android.content.Context;

import com.tencent.start.common.share.model.ShareEntity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ShareHandler extends ShareActivityCallbacks {

    // 返回对应的 Activity 类，可能为 null
    @Nullable
    Class<?> getActivityClass();

    // 判断当前渠道是否可用
    boolean isAvailable(@NonNull Context context);

    // 返回渠道显示名称
    @NonNull
    String getName(@NonNull Context context);

    // 执行分享操作
    void share(@NonNull Activity activity, int channel, @NonNull ShareEntity shareEntity, @NonNull share.ShareHandler callback);
}
