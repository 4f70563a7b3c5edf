package com.tencent.start.sdk.listener;

public interface CGServiceStatusListener {
    /**
     * All service status values arrive as separate arguments. The wait time is split into minutes
     * and seconds, and memory and disk are each given as total and available sizes.
     */
    void onSuccess(boolean canHangUp,
                   int queueServiceLevel,
                   long userQueuingWaitMinute,
                   long userQueuingWaitSecond,
                   boolean enableMemoryLoad,
                   int memoryLoadRate,
                   long memoryTotalSize,
                   long memoryAvailSize,
                   long diskQuotaSize,
                   long diskAvailSize,
                   long uploadBandWidth,
                   int useCoupon,
                   String gameServiceLabel);

    /**
     * @param errorId    error_id，包括 errCode、subErrCode、errSubCode等，主要用于定位问题
     * @param errorMsgId errorMsgId error_id，包括 errCode、subErrCode、errSubCode等，主要用于定位问题
     * @param bzError    该错误码指前台的错误
     */
    void onError(int errorId, int errorMsgId, int bzError);
}
