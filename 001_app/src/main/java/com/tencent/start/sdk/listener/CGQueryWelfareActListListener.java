package com.tencent.start.sdk.listener;

/**
 * The welfare activity list comes back as one string rather than as parsed entries.
 */
public interface CGQueryWelfareActListListener {
    /**
     * 获取福利活动信息列表成功
     *
     * @param welfareActList 福利活动列表详情
     */
    void onSuccess(String welfareActList);

    /**
     * 获取福利活动信息列表失败
     *
     * @param errorId    error_id，包括 errCode、subErrCode、errSubCode等，主要用于定位问题
     * @param errorMsgId errorMsgId error_id，包括 errCode、subErrCode、errSubCode等，主要用于定位问题
     * @param bzError       该错误码指前台的错误
     */
    void onError(int errorId, int errorMsgId, int bzError);
}
