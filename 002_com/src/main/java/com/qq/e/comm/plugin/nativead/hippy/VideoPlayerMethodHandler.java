/*
 * Turns video player events from the "VideoPlayer" module into NativeAdViewListener calls. A
 * status change is posted to the UI thread with DynamicUtils.runOnUiThread and mapped from its
 * event id to start, pause, complete, resume or error. A progress tick is handled on the calling
 * thread and reports the position and duration. Both paths convert seconds to milliseconds and
 * keep the latest position in currentPosition.
 */
package com.qq.e.comm.plugin.nativead.hippy;

import android.text.TextUtils;

import com.qq.e.comm.plugin.nativead.listener.NativeAdViewListener;
import com.qq.e.comm.plugin.util.JsonUtil;
import com.qq.e.comm.util.GDTLogger;
import com.tencent.ams.dsdk.core.DKEngine;
import com.tencent.ams.dsdk.event.DKMethodHandler;
import com.tencent.ams.dsdk.utils.DynamicUtils;

import org.json.JSONObject;

public class VideoPlayerMethodHandler implements DKMethodHandler {
    private final NativeAdViewListener listener;
    /**
     * Holds the latest position in milliseconds, written by both status and progress events.
     */
    private long currentPosition;
    /**
     * Holds the duration in milliseconds; only progress ticks set it.
     */
    private long videoDuration;

    public VideoPlayerMethodHandler(NativeAdViewListener listener) {
        this.listener = listener;
    }

    @Override
    public String getModuleId() {
        return "VideoPlayer";
    }

    @Override
    public boolean invoke(DKEngine dkEngine, String methodName, JSONObject jsonObject, Callback callback) throws Exception {
        boolean shouldInterrupt = false;
        if (TextUtils.isEmpty(methodName)) {
            GDTLogger.w("VideoPlayerMethodHandler" + ": methodName is empty.");
            return shouldInterrupt;
        }

        //根据方法名字，执行方法
        switch (methodName) {
            case "onPlayStatusChanged":
                // Set before the handler is posted, so invoke returns true at once. The listener
                // call and the reply happen later, on the UI thread.
                shouldInterrupt = true;
                DynamicUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handlePlayStatusChanged(jsonObject, callback);
                    }
                });
                break;
            case "onPlayProgressChanged":
                handlePlayProgressChanged(jsonObject, callback);
                shouldInterrupt = true;
                break;
            default:
                break;
        }
        return shouldInterrupt;
    }

    /**
     * 视频播放状态事件
     */
    private void handlePlayStatusChanged(JSONObject params, Callback callback) {
        GDTLogger.i("VideoPlayerMethodHandler" + ": " + "handleVideoPlayStatusChanged" + ", params: " + params);
        // Event id 1 means start, 2 pause, 3 complete, 4 resume and 5 error. Any other id only
        // updates the position and replies.
        int eventType = JsonUtil.getInt(params, "eventId");
        // timeOffset is in seconds and is truncated to milliseconds. For example, 3.25 becomes
        // 3250, and a missing value becomes 0.
        long position = (long) (JsonUtil.optDouble(params, "timeOffset", 0.0) * 1000);
        // Stored even when there is no listener, unlike progress ticks.
        currentPosition = position;
        if (listener != null) {
            switch (eventType) {
                case 1:
                    listener.onVideoStart(position);
                    break;
                case 2:
                    listener.onVideoPause(position);
                    break;
                case 3:
                    listener.onVideoComplete();
                    break;
                case 4:
                    listener.onVideoResume(position);
                    break;
                case 5:
                    listener.onVideoError();
                    break;
                default:
                    break;
            }
        }
        if (callback != null) {
            callback.onResult(null);
        }
    }

    /**
     * Progress events are handled in full by handleTick.
     */
    private void handlePlayProgressChanged(JSONObject params, Callback callback) {
        handleTick(params, callback);
    }

    private void handleTick(JSONObject params, Callback callback) {
        if (listener != null) {
            // Position and duration are parsed only when a listener exists. Without one, the
            // stored values keep their previous state, but the engine still gets its reply.
            long position = (long) (JsonUtil.optDouble(params, "position", 0.0) * 1000);
            currentPosition = position;
            videoDuration = (long) (JsonUtil.optDouble(params, "duration", 0.0) * 1000);
            // The millisecond values are narrowed to int for the listener, which holds only up to
            // about 24.8 days of playback.
            listener.onVideoProgress((int) position, (int) videoDuration);
            GDTLogger.i("VideoPlayerMethodHandler" + ": " + "handleOnTick"
                    + ", mCurrentPosition: " + currentPosition + " mVideoDuration：" + videoDuration);
        }
        if (callback != null) {
            callback.onResult(null);
        }
    }

}
