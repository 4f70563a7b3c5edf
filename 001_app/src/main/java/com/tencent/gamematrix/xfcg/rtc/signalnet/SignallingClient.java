/*
 * Defines the contract for a signalling client: connect, send an SDP offer, disconnect, and give
 * it a HandlerThread. Results come back through the Listener callbacks.
 */
package com.tencent.gamematrix.xfcg.rtc.signalnet;

import android.os.HandlerThread;

import java.util.Map;

public interface SignallingClient {

    interface Listener {
        /**
         * 回调代表连接信令服务器结果
         */
        void onConnected(boolean connected);

        /**
         * 回调代表收到 offer 后的应答结果
         */
        void onAnswerReceived(Map<String, String> person);

        void onSignallingError(int type, int code, String msg);

        void onDisconnected(Object error);

        void onSessionIdReceived(String sessionId);
    }

    /**
     * 连接信令服务器
     */
    void connect();

    /**
     * 断开连接信令服务器
     */
    void disconnect(Object closeReason);

    /**
     * 发送 offer
     */
    void sendOffer(Map<String, Object> sdp);

    /**
     * Gives the client a thread to post its work onto. In XfSignallingClient, an offer sent before
     * this call is dropped.
     */
    void setHandlerThread(HandlerThread handlerThread);
}
