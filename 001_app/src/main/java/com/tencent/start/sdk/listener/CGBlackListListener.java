package com.tencent.start.sdk.listener;

/**
 * The result is paged: the total count and the current page come with that page's list as a raw
 * string.
 */
public interface CGBlackListListener {
    /**
     * 成功拉取数据之后的回调
     *
     * @param total     总条数
     * @param current   当前页
     * @param blackList 黑名单数据
     */
    void onSuccess(int total, int current, String blackList);

    /**
     * 拉取失败之后的回调
     *
     * @param errorId    error_id，包括 errCode、subErrCode、errSubCode等，主要用于定位问题
     * @param errorMsgId errorMsgId error_id，包括 errCode、subErrCode、errSubCode等，主要用于定位问题
     * @param bzError    该错误码指前台的错误
     */
    void onError(int errorId, int errorMsgId, int bzError);
}
