package com.tencent.start.sdk.listener;

import androidx.annotation.NonNull;

/**
 * The game list is handed over as a non-null string, and failures carry the shared three-code
 * triple.
 */
public interface CGGameListResultListener {
    /**
     * 请求用户游戏列表成功
     */
    void onSuccess(@NonNull String gameList);

    /**
     * 请求用户游戏列表失败
     *
     * @param errorId    error_id，包括 errCode、subErrCode、errSubCode等，主要用于定位问题
     * @param errorMsgId errorMsgId error_id，包括 errCode、subErrCode、errSubCode等，主要用于定位问题
     * @param bzError    该错误码指前台的错误
     */
    void onError(int errorId, int errorMsgId, int bzError);
}
