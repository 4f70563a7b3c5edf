/*
 * Carries StartProto messages both ways over the WebRTC data channel named "start_proto". The
 * constructor registers the object with the TcgProtocol singleton, so switch-video and
 * input-latency requests arrive as callbacks. Each request is wrapped in a version-1 StartMessage
 * and sent through the base class's sendByDataChannel. Incoming buffers go to a
 * StartProtoMessageProcessor that shares this channel's listener. When no rtc handler is set, they
 * are decoded on the data channel callback thread. Otherwise they are copied and posted to the
 * handler thread. Open and closed state changes are reported to the same listener.
 */
package com.tencent.gamematrix.xfcg.yjp.message;

import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;

import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.tcg.protocol.StartProto;
import com.tencent.tcg.protocol.TcgProtocol;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.webrtc.DataChannel;

class StartProtoMessageChannel extends BaseMessageChannelImpl implements org.webrtc.DataChannel.Observer, TcgProtocol.SimulateListener {

    private static final String NAME = "start_proto";

    /**
     * The message code for received buffers posted to the rtc handler; the handler acts on no
     * other code.
     */
    private static final int WHAT_RECV_MSG = 20000;

    private final MessageChannel.Listener mListener;
    /**
     * The processor gets the same listener, so decoded messages and connect or disconnect events
     * all reach one receiver.
     */
    private final MessageProcessor mMessageProcessor;

    public StartProtoMessageChannel(MessageChannel.Listener listener) {
        mListener = listener;
        mMessageProcessor = new StartProtoMessageProcessor(listener);

        // Registration happens at construction, before any data channel is opened, so simulate
        // callbacks can arrive while mDataChannel is still unset.
        TcgProtocol.get().registerSimulateListener(this);
    }

    @Override
    public boolean isEnableSendLog() {
        return true;
    }

    @Override
    public void onSimulateSwitchGameVideo(int width, int height, int fps, int encoderType,
                                          boolean enableSharpen, boolean enableSuperResolution,
                                          boolean hdrSdrEnabled, int encodeStreamMode,
                                          int switchMask, long requestId) {
        // Sharpen goes in as an int, 1 or 0, while super resolution and SDR enhance are booleans.
        // The inner message carries its own version 3, separate from the outer StartMessage
        // version 1.
        StartProto.ControlGodSwitchGameVideoMessage switchVideo =
                StartProto.ControlGodSwitchGameVideoMessage.newBuilder()
                        .setWidth(width)
                        .setHeight(height)
                        .setFps(fps)
                        .setEncodeType(encoderType)
                        .setSharpenEnhance(enableSharpen ? 1 : 0)
                        .setSuperResolution(enableSuperResolution)
                        .setSdrEnhance(hdrSdrEnabled)
                        .setRequestId(requestId)
                        .setEncodeStreamMode(encodeStreamMode)
                        .setSwitchMask(switchMask)
                        .setVersion(3)
                        .build();

        StartProto.StartMessage startMessage = StartProto.StartMessage.newBuilder()
                .setVersion(1)
                .setControlGodSwitchGameVideoMsg(switchVideo)
                .build();

        // The log text includes the full string form of the message being sent.
        sendByDataChannel("send switch game video" + startMessage, ByteBuffer.wrap(startMessage.toByteArray()));
    }

    @Override
    public void onSendInputLatencyDetect() {
        StartProto.ControlMessage controlMessage = StartProto.ControlMessage.newBuilder()
                .setControlType(StartProto.ControlMessage.ControlType.INPUT_LATENCY_DETECT)
                .build();

        StartProto.StartMessage startMessage = StartProto.StartMessage.newBuilder()
                .setVersion(1)
                .setControlMsg(controlMessage)
                .build();

        sendByDataChannel("send input latency detect ", ByteBuffer.wrap(startMessage.toByteArray()));
    }

    @Override
    public void onBufferedAmountChange(long previousAmount) {

    }

    @Override
    public void onStateChange() {
        // Once the channel is marked closed, state changes are ignored, so the listener hears no
        // further connect or disconnect events.
        if (!isClosed.get()) {
            if (mDataChannel != null) {
                DataChannel.State state = mDataChannel.state();
                CGLog.i(NAME + " data channel state: " + state);

                // Only OPEN and CLOSED reach the listener; CONNECTING and CLOSING are just logged.
                if (state == DataChannel.State.OPEN) {
                    if (mListener != null) {
                        mListener.onDataChannelConnected(NAME);
                    }
                } else if (state == DataChannel.State.CLOSED) {
                    if (mListener != null) {
                        mListener.onDataChannelDisconnected(NAME);
                    }
                }
            }
        }
    }

    @Override
    public void onMessage(DataChannel.Buffer buffer) {
        // Without a handler the callback's own buffer is parsed in place, on the data channel's
        // thread.
        if (mRtcHandler == null) {
            mMessageProcessor.process(buffer.data);
        } else {
            ((Buffer) buffer.data).rewind();

            // copy the data so it can be processed on the rtc handler thread
            ByteBuffer byteBuffer = ByteBuffer.allocate(buffer.data.capacity());
            // Rewinding the source first makes the copy start at byte 0, however far earlier reads
            // moved the position. The copy is then rewound so parsing starts at its beginning.
            byteBuffer.put(buffer.data);

            ((Buffer) byteBuffer).rewind();

            // The copy goes to the handler thread as the message object; handleMessage passes it
            // to the processor there.
            mRtcHandler.sendMessage(mRtcHandler.obtainMessage(WHAT_RECV_MSG, byteBuffer));
        }
    }

    @Override
    public String provideDataChannelName() {
        return NAME;
    }

    @Override
    public DataChannel.Observer provideDataChannelObserver() {
        return this;
    }

    @Override
    public Handler provideRtcHandler(HandlerThread handlerThread) {
        // The handler runs on the given thread's looper. Messages with any code other than
        // WHAT_RECV_MSG fall through the switch and are dropped.
        return new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(@NonNull android.os.Message msg) {
                switch (msg.what) {
                    case WHAT_RECV_MSG: {
                        mMessageProcessor.process((ByteBuffer) msg.obj);
                        break;
                    }
                }
            }
        };
    }

    /**
     * 跳转当前归档
     */
    public void skipArchive(int actionValue) {
        // The int goes through the generated enum's valueOf(int). For a number the enum does not
        // define, that returns null, and the builder setter throws NullPointerException on null.
        StartProto.ClientToHostSkipArchiveIfUploading skipArchiveIfUploading =
                StartProto.ClientToHostSkipArchiveIfUploading.newBuilder()
                        .setAction(StartProto.SkipArchiveIfUploadingAction.valueOf(actionValue))
                        .build();

        StartProto.ArchiveMessage archiveMessage = StartProto.ArchiveMessage.newBuilder()
                .setClientToHostSkipArchiveIfUploading(skipArchiveIfUploading)
                .build();

        StartProto.StartMessage startMessage = StartProto.StartMessage.newBuilder()
                .setVersion(1)
                .setArchiveMsg(archiveMessage)
                .build();

        // Sent like the other requests, in a version-1 StartMessage envelope serialized to bytes
        // and wrapped without copying.
        sendByDataChannel("send skip archive: " + startMessage, ByteBuffer.wrap(startMessage.toByteArray()));
    }
}
