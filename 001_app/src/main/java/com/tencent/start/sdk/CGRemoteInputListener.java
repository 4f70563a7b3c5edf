/*
 * Callbacks for the remote input service: its RPC port once started, its stop, or an error triple.
 */
package com.tencent.start.sdk;

public interface CGRemoteInputListener {

    /**
     * 启动远程输入服务成功
     * @param remoteInputPort	远程输入rpc的服务端口
     */
    void onRemoteServiceStart(int remoteInputPort);

    /**
     * 停止远程输入服务成功
     */
    void onRemoteServiceStop();

    /**
     * 如果原因抛出异常信息
     */
    void onError(int category, int error, int detailReason);
}
