package com.tencent.start.sdk.listener;

public interface CGStartPersistentConnectionServiceListener {
    /**
     * Commands carry their own resultCode, and there is no separate error callback.
     */
    void onCommand(int resultCode, int cmdId, String cmdString, String data);
    
    /**
     * 长连接通道状态回调
     *
     * @param status 状态码
     * @param statusMsg 状态信息
     */
    void onStatus(int status, String statusMsg);
}
