package com.tencent.start.sdk.listener;

import org.json.JSONException;

public interface CGHttpRequestListener {
    /**
     * onSuccess may throw JSONException, so any caller that invokes it must handle a parse
     * failure.
     */
    void onSuccess(String jsonObj) throws JSONException;

    /**
     * @param errorId    error_id，包括 errCode、subErrCode、errSubCode等，主要用于定位问题
     * @param errorMsgId errorMsgId error_id，包括 errCode、subErrCode、errSubCode等，主要用于定位问题
     * @param bzError    该错误码指前台的错误
     */
    void onError(int errorId, int errorMsgId, int bzError);
}
