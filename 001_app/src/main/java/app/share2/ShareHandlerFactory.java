package app.share2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Callers must handle a null result for platform types that have no handler.
 */
public interface ShareHandlerFactory {

    /**
     * 根据分享平台类型创建对应的 ShareHandler 实例
     *
     * @param context 上下文
     * @param platformType 分享平台类型
     * @return 对应平台的 ShareHandler 实例，可能为 null
     */
    @Nullable
    ShareHandler create(@NonNull Context context, int platformType);
}
