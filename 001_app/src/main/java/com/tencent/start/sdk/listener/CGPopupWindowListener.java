package com.tencent.start.sdk.listener;

/**
 * The placement's activity info is passed as a single string on success.
 */
public interface CGPopupWindowListener {
    /***
     * 代表请求成功
     * @param activityInfo    投放位活动信息
     */
    void onSuccess(String activityInfo);

    /**
     * 代表请求失败
     *
     * @param errorId    error_id，包括 errCode、subErrCode、errSubCode等，主要用于定位问题
     * @param errorMsgId error_id，包括 errCode、subErrCode、errSubCode等，主要用于定位问题
     * @param bzError    该错误码指前台的错误
     */
    void onError(int errorId, int errorMsgId, int bzError);
}
