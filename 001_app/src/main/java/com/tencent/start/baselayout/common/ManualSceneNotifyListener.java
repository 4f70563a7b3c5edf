package com.tencent.start.baselayout.common;

/**
 * Single-method callback, so it can be given as a lambda.
 */
public interface ManualSceneNotifyListener {
    /**
     * 由底层发起的场景通知
     *
     * @param eventId 事件类型
     * @param param 参数
     * @param msg 消息
     */
    void onManualSceneNotify(int eventId, int param, String msg);
}
