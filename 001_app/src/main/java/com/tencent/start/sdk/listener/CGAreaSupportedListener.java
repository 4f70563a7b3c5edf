package com.tencent.start.sdk.listener;

/**
 * Result of an area-support check: a boolean on success, or three error codes on failure.
 */
public interface CGAreaSupportedListener {
    /**
     * 成功的回调
     *
     * @param isAreaSupport 是否是支持的地区
     */
    void onSuccess(boolean isAreaSupport);

    /**
     * 失败的回调
     *
     * @param errorId    error_id，包括 errCode、subErrCode、errSubCode等，主要用于定位问题
     * @param errorMsgId key，主要用于查询错误提示语（可选）
     * @param bzError    该错误码指前台的错误
     */
    void onError(int errorId, int errorMsgId, int bzError);
}
