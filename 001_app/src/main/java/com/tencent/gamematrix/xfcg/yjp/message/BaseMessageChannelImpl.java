/*
 * Wraps one WebRTC DataChannel: subclasses supply its label, its observer and a Handler bound to a
 * HandlerThread, while this base creates, tears down and sends on the channel. initDataChannel
 * first disposes any earlier channel. It then creates an ordered channel on the given
 * PeerConnection, registers the subclass observer and only then clears the closed flag.
 * sendByDataChannel needs that flag cleared and the channel OPEN. uninitDataChannel sets the flag
 * before disposing, so later sends are rejected. setHandlerThread has to run before subclasses
 * post work to mRtcHandler.
 */
package com.tencent.gamematrix.xfcg.yjp.message;

import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.CallSuper;

import com.tencent.gamematrix.gmcg.base.log.CGLog;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

import org.webrtc.DataChannel;
import org.webrtc.PeerConnection;

/**
 * 消息通道基类
 * <p>
 * 此类用于管理消息通道的初始化和销毁，以及消息的发送。
 */
public abstract class BaseMessageChannelImpl {
    private static final String TAG = "MessageChannel";
    /**
     * Null before the first initDataChannel and after every uninitDataChannel.
     */
    protected DataChannel mDataChannel;

    /**
     * 处理消息的 Handler。
     */
    protected Handler mRtcHandler;

    /**
     * 标识消息通道的关闭状态。
     */
    protected final AtomicBoolean isClosed = new AtomicBoolean(true);

    /**
     * 提供消息通道的名字。
     *
     * @return 消息通道的名字。
     */
    public abstract String provideDataChannelName();

    /**
     * 提供消息通道的 DataChannel 回调接口。
     *
     * @return DataChannel 回调接口。
     */
    public abstract DataChannel.Observer provideDataChannelObserver();

    /**
     * 提供处理消息线程的 Handler。
     *
     * @param thread 消息队列线程。
     * @return 处理消息的 Handler。
     */
    public abstract Handler provideRtcHandler(HandlerThread thread);

    /**
     * 是否开启消息发送日志。
     * 默认关闭
     */
    public boolean isEnableSendLog() {
        return false;
    }

    /**
     * Overrides such as the detection channel reset their own state first and must still reach
     * this teardown.
     */
    @CallSuper
    public void uninitDataChannel(String reason) {
        // Set before disposing, so sendByDataChannel and the subclasses' onStateChange ignore the
        // channel from here on.
        isClosed.set(true);

        if (mDataChannel != null) {
            CGLog.i(TAG, "release " + provideDataChannelName() + " data channel by " + reason);
            // The observer is detached before dispose, so callbacks from the disposed channel no
            // longer reach the subclass.
            mDataChannel.unregisterObserver();
            mDataChannel.dispose();
            mDataChannel = null;
        }
    }

    public final void uninitDataChannel() {
        uninitDataChannel("just uninit");
    }

    public final void initDataChannel(PeerConnection peerConnection) {
        // Calling init twice replaces the earlier channel instead of leaving it registered and
        // undisposed.
        uninitDataChannel("before init");
        DataChannel.Init init = new DataChannel.Init();
        // Messages are delivered in the order they were sent, which keeps touch down, move and up
        // packets in sequence.
        init.ordered = true;
        mDataChannel = peerConnection.createDataChannel(provideDataChannelName(), init);
        mDataChannel.registerObserver(provideDataChannelObserver());
        // Cleared last, after the observer is registered, so sends are accepted only once
        // mDataChannel is set.
        isClosed.set(false);
    }

    public final boolean isNameOf(String name) {
        return provideDataChannelName().equals(name);
    }

    /**
     * 发送消息。
     *
     * @param msgName 消息名称，用于日志。
     * @param buffer  消息内容。
     */
    public final void sendByDataChannel(String msgName, ByteBuffer buffer) {
        // The closed flag takes priority even when a channel object still exists.
        if (isClosed.get()) {
            CGLog.w(msgName + " send by data channel(" + provideDataChannelName()
                + ") failed caused by data channel is closed");
            return;
        }
        // A channel that is still CONNECTING, or that is CLOSING, also drops the message; nothing
        // is queued for later.
        if (mDataChannel != null && mDataChannel.state() == DataChannel.State.OPEN) {
            // The second argument true sends the bytes as a binary message.
            DataChannel.Buffer webRtcBuffer = new DataChannel.Buffer(buffer, true);
            mDataChannel.send(webRtcBuffer);
            if (isEnableSendLog()) {
                CGLog.v(TAG, msgName + " send by " + provideDataChannelName() + " data channel");
            }
        } else if (!"sensor event".equals(msgName)) {
            // Messages named "sensor event" are dropped silently here; every other name logs
            // either a null channel or the state name.
            CGLog.w(msgName + "send by data channel(" + provideDataChannelName() + ") failed caused by "
                + (mDataChannel == null ? "data channel is null" : mDataChannel.state().name()));
        }
    }

    /**
     * Subclasses build their own Handler on this thread's looper, so all their posted work runs
     * there.
     */
    public final void setHandlerThread(HandlerThread ht) {
        mRtcHandler = provideRtcHandler(ht);
    }
}
