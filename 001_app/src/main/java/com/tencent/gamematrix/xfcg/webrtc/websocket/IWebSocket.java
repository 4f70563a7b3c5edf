/*
 * Abstracts a text WebSocket client: set a listener and an optional proxy, connect with headers,
 * send strings and close.
 */
package com.tencent.gamematrix.xfcg.webrtc.websocket;

import java.net.Proxy;
import java.util.Map;

public interface IWebSocket {

    /**
     * RFC 6455 close codes: 1000 is a normal closure and 1006 an abnormal one with no close frame.
     */
    int NORMAL = 1000;

    int ABNORMAL_CLOSE = 1006;

    void setWebSocketListener(WebSocketListener webSocketListener);

    void connect(String url, Map<String, String> header);

    boolean isConnected();

    void send(String msg);

    void close();

    void setProxy(Proxy.Type type, String ip, int port);

    interface WebSocketListener{
        void onOpen();

        void onMessage(String msg);

        void onClose(int code, String reason, boolean remote);

        void onError(Exception ex);
    }
}
