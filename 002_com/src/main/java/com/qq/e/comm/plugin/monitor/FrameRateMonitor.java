/*
 * Measures the display frame rate from the gap between two consecutive Choreographer frame
 * callbacks and reports one reading for each setListener call. setListener posts the first
 * callback; doFrame stores that frame's time, then on the next frame passes 1e9 divided by the gap
 * to the listener and stops posting.
 */
package com.qq.e.comm.plugin.monitor;

import android.annotation.SuppressLint;
import android.view.Choreographer;

import com.qq.e.comm.util.GDTLogger;

@SuppressLint("NewApi")
public class FrameRateMonitor implements Choreographer.FrameCallback {
    private final Choreographer choreographer = Choreographer.getInstance();
    private long lastFrameTimeNanos;
    private FrameRateListener listener;

    public synchronized void setListener(FrameRateListener frameRateListener) {
        scheduleFrame(choreographer != null);// 只要choreographer不为null，就注册帧回调
        this.listener = frameRateListener;
    }

    public synchronized void stop() {
        if (this.choreographer != null) {
            this.choreographer.removeFrameCallback(this);
        }
        listener = null;
        lastFrameTimeNanos = 0L;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        FrameRateListener callback = listener;
        // lastFrameTimeNanos为上一帧的时间戳，为0表示尚未记录
        if (lastFrameTimeNanos != 0L) {
            long gapNanos = frameTimeNanos - lastFrameTimeNanos;
            if (gapNanos == 0L) {// 跳过gapNanos为0的回调，这些回调用不了进行频率计算
                scheduleFrame(choreographer != null);
                return;
            } else {
                // Example: frames 16,666,667 ns apart give 1,000,000,000 / 16,666,667 ≈ 60.0
                // frames per second.
                double frameRate = 1000000000 / (double) gapNanos;
                GDTLogger.d("FrameRateMonitor 当前帧率: " + frameRate);
                if (callback != null) {// callback不为null，则直接调用，然后将lastFrameTimeNanos设置为0，等待复用
                    callback.onFrameRate(frameRate);
                    // Clearing the timestamp lets the next setListener start a fresh two-frame
                    // measurement.
                    lastFrameTimeNanos = 0L;
                    return;
                }
            }
        }
        // 记录本帧时间，仅在有callback时继续注册下一帧回调
        lastFrameTimeNanos = frameTimeNanos;
        // Without a listener, nothing further is posted, so the chain stops here.
        scheduleFrame(callback != null && choreographer != null);
    }

    /**
     * Every caller passes a condition that includes choreographer != null, so this never posts
     * through a null reference.
     */
    private void scheduleFrame(boolean schedule) {
        if (schedule) {
            this.choreographer.postFrameCallback(this);
        }
    }

    public interface FrameRateListener {
        void onFrameRate(double frameRate);
    }
}
