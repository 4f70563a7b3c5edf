/*
 * Contract for a signalling channel: give it a handler thread, connect, send an offer parameter
 * map and disconnect with a tag, while a Listener receives connection state, the answer map or
 * errors.
 */
package com.tencent.gamematrix.xfcg.yjp;

import android.os.HandlerThread;

import com.tencent.gamematrix.xfcg.api.yjp.YjpSignallingException;

import java.util.Map;

public interface SignallingClient {
    void setHandlerThread(HandlerThread handlerThread);

    void connect();

    void disconnect(Object tag);

    void sendOffer(Map<String, Object> parameters, boolean useRtcThread);

    interface Listener {
        void onConnected(boolean isResume);

        void onDisconnected(Object tag);

        void onAnswerReceived(Map<String, String> parameters);

        void onSignallingError(YjpSignallingException e);
    }
}
