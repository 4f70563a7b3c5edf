// Stand-in for the ad SDK's reward video listener.
package com.qq.e.tg.rewardAD;

import com.qq.e.comm.util.AdError;

import java.util.Map;

public interface TangramRewardADListener {
    void onADLoad();

    void onADShow();

    void onADExpose();

    void onReward(Map<String, Object> extra);

    void onADClick();

    void onVideoComplete();

    void onADClose();

    void onError(AdError error);
}
