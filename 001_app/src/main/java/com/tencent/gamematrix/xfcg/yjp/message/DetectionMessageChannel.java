/*
 * Runs the "detection" data channel, which sends a 74-byte big-endian latency ping every two
 * seconds while it is open and ignores incoming data. startSendLatencyPing queues the first ping
 * on the Handler built by provideRtcHandler. Each handled ping sends a packet and reschedules
 * itself 2000 ms later. mSendDetection is set true only by an OPEN state callback and cleared on
 * CLOSED or uninit. A ping handled while the flag is false sends nothing and ends the loop,
 * including one started before the channel opened.
 */
package com.tencent.gamematrix.xfcg.yjp.message;

import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;

import com.tencent.gamematrix.gmcg.base.log.CGLog;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.webrtc.DataChannel;

public class DetectionMessageChannel extends BaseMessageChannelImpl implements DataChannel.Observer {
    private static final String TAG = "DetectionMessageChannel";
    private static final String NAME = "detection";

    private static final byte PROTOCOL_TYPE_WEBRTC = 4;
    private static final byte DETECTION_MAX_HOPS = 8;
    private static final byte SENDER_RPRIO_HEARTBEAT = 10;
    private static final byte SERVICE_WEBRTC_SVR = 2;
    private static final byte SERVICE_USER = 1;
    private static final byte RTT_NET = 1;

    private static final int WHAT_LATENCY_PING = 1300;

    private final MessageChannel.Listener mListener;
    /**
     * Gate for the ping loop: true only between an OPEN callback and a CLOSED callback or uninit.
     */
    private boolean mSendDetection;

    public DetectionMessageChannel(MessageChannel.Listener listener) {
        mListener = listener;
    }

    public void startSendLatencyPing(String peerId, String gameId) {
        sendLatencyPing(peerId, gameId, 0);
    }

    /**
     * 发送 latency ping 类型
     *
     * @param delay 延迟发送时间
     */
    private void sendLatencyPing(String peerId, String gameId, long delay) {
        // Needs mRtcHandler from setHandlerThread. Both ids travel to the handler as a two-element
        // array.
        android.os.Message msg = mRtcHandler.obtainMessage(WHAT_LATENCY_PING, new String[] {peerId, gameId});
        mRtcHandler.sendMessageDelayed(msg, delay);
    }

    private void handleSendLatencyPing(String[] params) {
        // Returning without rescheduling is what stops the loop.
        if (!mSendDetection) {
            CGLog.v(TAG, "disable send detection");
            return;
        }
        String peerId = params[0];
        String gameId = params[1];
        CGLog.i(TAG, "send local latency ping " + peerId + " " + gameId);
        sendByDataChannel("send latency ping", packLocalLatencyPing(peerId, gameId));
        // Each send queues the next one, so there is at most one pending ping per started loop.
        sendLatencyPing(peerId, gameId, 2000);
    }

    /*
    包总长 74 字节，大端序
    time64 按 8 字节写入
    gameId 按 32 字节写入；长度不足 32 字节则补 0
    peerId 的长度按 4 字节写入
    */
    private ByteBuffer packLocalLatencyPing(String peerId, String gameId) {
        // Only the length of peerId goes into the packet; its characters are not written.
        int peerIdLength = peerId.length();

        long time64 = System.currentTimeMillis();

        int nLatencyPingDataLen = 74;
        int nPktLen = nLatencyPingDataLen;

        // The fields add up to 2+1+1+8+32+1+4+1+1+1+1+1+2+1+4+8+1+1+1+2 = 74 bytes, which exactly
        // fills the buffer.
        RtcByteBuffer buffer = new RtcByteBuffer(
                ByteBuffer.allocate(nPktLen).order(ByteOrder.BIG_ENDIAN));
        buffer.putShort((short) nLatencyPingDataLen); // uwLen
        buffer.put(SENDER_RPRIO_HEARTBEAT); //ucSenderRprio
        buffer.put((byte) 0x00); //ucVersion
        buffer.putLong(time64); //unSvrTimeStamp
        for (int i = 0; i < 32; i++) {
            // Each char is narrowed to its low 8 bits. Ids longer than 32 chars are cut off, and
            // shorter ones are padded with zeros.
            buffer.put(i < gameId.length() ? (byte) gameId.charAt(i) : (byte) 0);
        }

        buffer.put(SENDER_RPRIO_HEARTBEAT);  //ucSenderRPrio   Sender_RPrio_Heartbeat = 10
        buffer.putInt(peerIdLength);
        buffer.put(DETECTION_MAX_HOPS); //ucMaxHops  缺省
        buffer.put((byte) 0);  //ucNATType  缺省
        //四个code
        byte code = PROTOCOL_TYPE_WEBRTC;
        buffer.put(code); //m_cCodeProtocolType
        code = SERVICE_WEBRTC_SVR; // code_servicetype
        buffer.put(code);
        code = SERVICE_USER; //code_usertype
        buffer.put(code);
        buffer.putShort((short) 2); //NetOpratorType
        buffer.put(RTT_NET); //ucRttType
        buffer.putInt(0);
        // Carries the same millisecond time as the server timestamp field above.
        buffer.putLong(time64); //unClientTimeStamp

        buffer.put(RTT_NET); //Msg_LatencyPing_Cmp_Net   ucLatencyServerType
        buffer.put((byte) 0x04); //ucProtocolType
        buffer.put((byte) 0x00);
        buffer.putShort((short) 0x02);
        CGLog.v("SEI", "sei start timestamp:" + time64);
        return buffer.getByteBuffer();
    }

    @Override
    public void uninitDataChannel(String reason) {
        // Cleared before the base teardown, so a ping already queued sends nothing and stops the
        // loop.
        mSendDetection = false;
        super.uninitDataChannel(reason);
    }

    @Override
    public void onBufferedAmountChange(long l) {

    }

    @Override
    public void onStateChange() {
        if (!isClosed.get() && mDataChannel != null) {
            DataChannel.State state = mDataChannel.state();
            CGLog.i("detection data channel state: " + state);
            if (state == DataChannel.State.OPEN) {
                mSendDetection = true;
                if (mListener != null) {
                    mListener.onDataChannelConnected(NAME);
                }
            } else if (mDataChannel.state() == DataChannel.State.CLOSED) {
                mSendDetection = false;
                if (mListener != null) {
                    mListener.onDataChannelDisconnected(NAME);
                }
            }
        }
    }

    @Override
    public void onMessage(DataChannel.Buffer buffer) {
        // detection 不处理来自 server 的消息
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
    public Handler provideRtcHandler(HandlerThread thread) {
        // Handles only WHAT_LATENCY_PING, so pings run one after another on this thread.
        return new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(@NonNull android.os.Message msg) {
                if (msg.what == WHAT_LATENCY_PING) {
                    handleSendLatencyPing((String[]) msg.obj);
                }
            }
        };
    }
}
