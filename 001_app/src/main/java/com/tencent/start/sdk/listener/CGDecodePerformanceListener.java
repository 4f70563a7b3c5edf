package com.tencent.start.sdk.listener;

import androidx.annotation.NonNull;

/**
 * Three outcomes: a non-null level on success, onAbort when the test is interrupted, or error
 * codes.
 */
public interface CGDecodePerformanceListener {
    /**
     * 测试成功后的回调
     *
     * @param performanceLevel 解码性能的测试结果
     */
    void onSuccess(@NonNull String performanceLevel);

    /**
     * 测试中断的回调
     */
    void onAbort();

    /**
     * 测试失败后的回调
     *
     * @param errorId    error_id，包括 errCode、subErrCode、errSubCode等，主要用于定位问题
     * @param errorMsgId errorMsgId error_id，包括 errCode、subErrCode、errSubCode等，主要用于定位问题
     * @param bzError    该错误码指前台的错误
     */
    void onError(int errorId, int errorMsgId, int bzError);
}
