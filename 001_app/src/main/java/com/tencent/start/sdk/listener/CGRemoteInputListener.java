package com.tencent.start.sdk.listener;

/**
 * Lifecycle of the remote input service: start reports the message-channel port, and stop carries
 * nothing.
 */
public interface CGRemoteInputListener {
    /**
     * 远程输入服务启动的回调
     *
     * @param port 消息通道的端口号
     */
    void onRemoteServiceStart(int port);

    /**
     * 远程输入服务停止的回调
     */
    void onRemoteServiceStop();

    /**
     * 失败的回调
     *
     * @param errorId    error_id，包括 errCode、subErrCode、errSubCode等，主要用于定位问题
     * @param errorMsgId error_id，包括 errCode、subErrCode、errSubCode等，主要用于定位问题
     * @param bzError       该错误码指前台的错误
     */
    void onError(int errorId, int errorMsgId, int bzError);
}
