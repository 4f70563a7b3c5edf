package com.tencent.start.sdk;

import androidx.annotation.Nullable;

/**
 * active_flag is 0 once the prizes are all claimed and 1 otherwise. Either time string may be
 * null.
 */
public interface CGStartUserPresentActivityTimeListener {
    /**
     * 获取活动信息
     * @param error 错误码
     */
    void onError(int category, int error, int detailReason);

    /**
     * 获取活动信息
     * @param active_flag, 0 代表奖品已经领完，1 代表奖品未领完
     * @param active_time_begin 活动开始时间
     * @param active_time_end 活动截止时间
     */
    void onSuccess(int active_flag, @Nullable String active_time_begin, @Nullable String active_time_end);
}
