/*
 * Callback for frame-sampling decode: decoded data as a string, an error triple, or an abort.
 */
package com.tencent.start.sdk;

import androidx.annotation.NonNull;

public interface CGDecodePerformanceListener {

    /**
     * 将抽帧解码的数据回调给产品侧
     */
    void onSuccess(@NonNull String decodeData);

    /**
     * 抽帧解码过程出错，将错误信息回调给产品侧
     *
     * @param error 错误码
     */
    void onError(int category, int error, int detailReason);

    void onAbort();

}
