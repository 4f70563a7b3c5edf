/*
 * Shared lifecycle and send path for one named WebRTC data channel. Subclasses supply the channel
 * name, the observer for its incoming messages, and a Handler built from a worker thread. Callers
 * run setHandlerThread, then initDataChannel on a PeerConnection, then sendByDataChannel, then
 * uninitDataChannel. Every send is gated by the isClosed flag together with the channel's OPEN
 * state.
 */
package com.tencent.gamematrix.xfcg.rtc.messagechannel;

import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.CallSuper;

import com.tencent.gamematrix.gmcg.base.log.CGLog;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

import org.webrtc.DataChannel;
import org.webrtc.PeerConnection;

public abstract class BaseMessageChannelImpl {
    private static final String TAG = "MessageChannel";

    protected Handler mRtcHandler;
    protected DataChannel mDataChannel;
    /**
     * Starts true, so a send made before initDataChannel is dropped with a warning.
     */
    protected final AtomicBoolean isClosed = new AtomicBoolean(true);

    public abstract String provideDataChannelName();

    public abstract Handler provideRtcHandler(HandlerThread handlerThread);

    public abstract DataChannel.Observer provideDataChannelObserver();

    /**
     * An override must call super so the flag is set and the channel is released. With no channel,
     * only the flag changes.
     */
    @CallSuper
    public void uninitDataChannel(String from) {
        isClosed.set(true);
        if (null != mDataChannel) {
            CGLog.i(TAG, "release " + provideDataChannelName() + " data channel by " + from);
            mDataChannel.unregisterObserver();
            mDataChannel.dispose();
            mDataChannel = null;
        }
    }

    public final void uninitDataChannel() {
        uninitDataChannel("just uninit");
    }

    public final void initDataChannel(PeerConnection peerConnection) {
        CGLog.i(TAG, "initDataChannel");
        // A repeated init releases the previous channel before replacing it.
        uninitDataChannel("before init");

        DataChannel.Init init = new DataChannel.Init();
        init.ordered = true;

        this.mDataChannel = peerConnection.createDataChannel(provideDataChannelName(), init);
        mDataChannel.registerObserver(provideDataChannelObserver());
        // Cleared only after the observer is attached, so sends begin once the channel is fully
        // wired.
        isClosed.set(false);
    }

    public final boolean isNameOf(String name) {
        return provideDataChannelName().equals(name);
    }

    public final void setHandlerThread(HandlerThread handlerThread) {
        this.mRtcHandler = provideRtcHandler(handlerThread);
    }

    public final void sendByDataChannel(String tag, ByteBuffer data) {
        if (isClosed.get()) {
            CGLog.w(tag + " send by data channel(" + provideDataChannelName() + ") failed caused by data channel is closed");
            return;
        }

        if (null != this.mDataChannel && this.mDataChannel.state() == DataChannel.State.OPEN) {
            // The true flag marks the buffer as binary.
            this.mDataChannel.send(new DataChannel.Buffer(data, true));
        } else {
            // 传感器事件不打印失败日志
            if (!"sensor event".equals(tag)) {
                CGLog.w(tag + " send by data channel(" + provideDataChannelName() + ") failed caused by " + (null == this.mDataChannel ? "data channel is null" : this.mDataChannel.state().name()));
            }
        }
    }
}
