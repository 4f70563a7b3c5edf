package com.tencent.start.sdk.listener;

import androidx.annotation.NonNull;

public interface CGStartUserAssetsListener {
    /**
     * User assets arrive as one non-null string for the caller to parse.
     */
    void onSuccess(@NonNull String assetList);

    /**
     * 请求用户资产失败的回调
     *
     * @param errorId    error_id，包括 errCode、subErrCode、errSubCode等，主要用于定位问题
     * @param errorMsgId errorMsgId error_id，包括 errCode、subErrCode、errSubCode等，主要用于定位问题
     * @param bzError    该错误码指前台的错误
     */
    void onError(int errorId, int errorMsgId, int bzError);
}
