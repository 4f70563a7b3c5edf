/*
 * Carries the SDP offer/answer exchange as a single HTTP POST rather than a persistent connection.
 * connect only reports success to the listener. sendOffer posts work to the handler set by
 * setHandlerThread; that work builds a request from the offer map and sends it through the shared
 * request manager. A successful reply is turned into an answer map and a session id for the
 * listener. Server-side and transport failures are both reported through onSignallingError.
 * setHandlerThread must be called before sendOffer, or the offer is dropped.
 */
package com.tencent.gamematrix.xfcg.rtc.signalnet;

import android.os.Handler;
import android.os.HandlerThread;

import androidx.collection.ArrayMap;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.gmcg.base.network.CGGsonBodyRequest;
import com.tencent.gamematrix.gmcg.base.network.CGHttpReqManager;
import com.tencent.gamematrix.xfcg.api.net.XfSignalRequest;
import com.tencent.gamematrix.xfcg.api.net.XfSignalResponse;
import com.tencent.gamematrix.xfcg.shared.utils.MapCompat;

import java.util.Map;

public class XfSignallingClient implements SignallingClient {
    private static final String TAG = "XfSignallingClient";

    private static final String CLIENT_TYPE = "xianfeng";
    private static final int HTTP_OK = 0;
    private static final int HTTP_ERROR = -1;

    private final String mReqTag;
    private Listener mListener;
    private String mStreamUrl; // 信令地址
    private Handler mRtcHandler;

    public XfSignallingClient(String signalNet, Listener listener) {
        mStreamUrl = signalNet;
        mListener = listener;
        // Every request from this instance carries this same tag, which the creation time in
        // milliseconds makes distinct per instance.
        mReqTag = TAG + "@" + System.currentTimeMillis();
    }

    private void sendPullStreamRequest(Map<String, Object> deviceInfo) {
        // Without a handler there is nowhere to run the request, so the offer is logged and
        // discarded rather than queued.
        if (mRtcHandler == null) {
            CGLog.w("send pull stream request ignored caused by rtc handler is null");
            return;
        }

        mRtcHandler.post(() -> {
            CGLog.i(TAG + " pull stream request: " + mStreamUrl);
            XfSignalRequest request = new XfSignalRequest();
            // Each field is read from the offer map under its param.* key, with an empty string
            // passed as the fallback.
            request.deviceid = MapCompat.get(deviceInfo, "param.device.id", "");
            request.key = MapCompat.get(deviceInfo, "param.signal.key", "");
            request.meta = MapCompat.get(deviceInfo, "param.meta.info", "");
            request.sdp = MapCompat.get(deviceInfo, "param.offer.sdp", "");

            CGGsonBodyRequest<XfSignalResponse> req = new CGGsonBodyRequest<>(
                    Request.Method.POST, mStreamUrl, XfSignalResponse.class, new Gson().toJson(request),
                    response -> {
                        final int ret = response.ret;
                        // A nonzero ret or a missing sdp counts as failure. The type argument is 0
                        // here and -1 for transport errors, so the listener can tell a server
                        // rejection from a network failure.
                        if (ret != HTTP_OK || response.sdp == null) {
                            if (mListener != null) {
                                mListener.onSignallingError(HTTP_OK, ret, response.msg);
                            }
                            return;
                        }

                        // The answer is wrapped under param.answer.sdp, and the session id is
                        // reported only after the answer.
                        Map<String, String> answerSdp = new ArrayMap<>();
                        answerSdp.put("param.answer.sdp", response.sdp);
                        if (mListener != null) {
                            mListener.onAnswerReceived(answerSdp);
                            mListener.onSessionIdReceived(response.sessionId);
                        }
                    }, (VolleyError error) -> {
                CGLog.e("pull stream failed: " + error);
                if (error != null) {
                    mListener.onSignallingError(HTTP_ERROR, 0, error.toString());
                }
            });
            req.setTag(mReqTag);
            CGHttpReqManager.get().httpRequest(req);
        });
    }

    @Override
    public void connect() {
        CGLog.i("connect to " + mStreamUrl);
        mListener.onConnected(true);
    }

    @Override
    public void disconnect(Object reason) {
        if (mListener != null) {
            mListener.onDisconnected(reason);
        }
    }

    @Override
    public void sendOffer(Map<String, Object> sdpInfo) {
        sendPullStreamRequest(sdpInfo);
    }

    @Override
    public void setHandlerThread(HandlerThread thread) {
        mRtcHandler = new Handler(thread.getLooper());
    }
}
