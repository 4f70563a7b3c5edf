package com.tencent.start.sdk.listener;

public interface CGServiceStatusListener {
    /**
     * All service status values arrive as separate arguments: whether the whole service and the
     * game are enabled, each with its status and its online and offline times, then the server
     * time, the offline and online times, the tips status and the tips md5.
     */
    void onSuccess(boolean globalEnabled,
                   int globalRealStatus,
                   long globalOnlineTime,
                   long globalOfflineTime,
                   boolean gameEnabled,
                   int gameRealStatus,
                   long gameOnlineTime,
                   long gameOfflineTime,
                   long serverTime,
                   long offlineTime,
                   long onlineTime,
                   int tipsStatus,
                   String md5);

    /**
     * @param errorId    error_id，包括 errCode、subErrCode、errSubCode等，主要用于定位问题
     * @param errorMsgId errorMsgId error_id，包括 errCode、subErrCode、errSubCode等，主要用于定位问题
     * @param bzError    该错误码指前台的错误
     */
    void onError(int errorId, int errorMsgId, int bzError);
}
