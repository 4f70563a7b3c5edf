package com.tencent.start.sdk.listener;

import androidx.annotation.NonNull;

public interface CGStartProductListListener {
    /**
     * The product list is delivered as a non-null string on success.
     */
    void onSuccess(@NonNull String productList);

    /**
     * 请求产品列表失败的回调
     *
     * @param errorId    error_id，包括 errCode、subErrCode、errSubCode等，主要用于定位问题
     * @param errorMsgId errorMsgId error_id，包括 errCode、subErrCode、errSubCode等，主要用于定位问题
     * @param bzError    该错误码指前台的错误
     */
    void onError(int errorId, int errorMsgId, int bzError);
}
