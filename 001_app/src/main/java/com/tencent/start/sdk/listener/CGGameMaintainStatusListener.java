package com.tencent.start.sdk.listener;

import androidx.annotation.NonNull;

public interface CGGameMaintainStatusListener {
    /**
     * The maintenance status arrives as a non-null string for the caller to interpret.
     */
    void onSuccess(@NonNull String maintainStatus);

    /**
     * 请求游戏运营状态失败回调
     *
     * @param errorId    error_id，包括 errCode、subErrCode、errSubCode等，主要用于定位问题
     * @param errorMsgId errorMsgId error_id，包括 errCode、subErrCode、errSubCode等，主要用于定位问题
     * @param bzError    该错误码指前台的错误
     */
    void onError(int errorId, int errorMsgId, int bzError);
}
