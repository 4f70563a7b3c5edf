/*
 * Drives the "cg_publisher" data channel, which turns Android touch input into packed touch
 * packets, sends bitrate-range play parameters and answers the server's connect-id handshake.
 * sendTouchEvent copies each MotionEvent and queues it on the Handler built in provideRtcHandler.
 * On that handler's thread, onTouch builds TouchEvent records using the renderer size and rotation
 * degree set earlier, packs them little-endian and sends them through the base class. The copy is
 * then recycled. An incoming connect-id message notifies the listener once per new id and gets a
 * one-byte ack. A CLOSED state seen while the channel is open is reported as a disconnect.
 */
package com.tencent.gamematrix.xfcg.yjp.message;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.tencent.gamematrix.gmcg.base.log.CGLog;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import org.webrtc.DataChannel;

public class CgPublisherMessageChannel extends BaseMessageChannelImpl implements DataChannel.Observer {
    private static final String TAG = "cg_publisher";
    private static final String NAME = "cg_publisher";
    private static final int WHAT_TOUCH_EVENT = 1200;
    private static final byte PLAY_PARAMS = 0x58;

    private int mRendererWidth;
    private int mRendererHeight;
    private int mDegree;
    private final MessageChannel.Listener mListener;
    private String mConnectId;
    private static final byte TYPE_CONNECT_ID = 0x56;
    private static final byte ACK_CONNECT_ID = 0x57;

    public CgPublisherMessageChannel(MessageChannel.Listener listener) {
        mListener = listener;
    }

    // 触屏事件处理
    private void onTouch(MotionEvent event) {
        try {
            List<TouchEvent> touchEvents = new ArrayList<>();
            switch (event.getActionMasked()) {
                // Down actions give one record for the pointer at getActionIndex, the pointer that
                // went down.
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    touchEvents.add(
                        new TouchEvent(TouchEvent.TOUCH_DOWN, mRendererWidth, mRendererHeight, event, mDegree));
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A move event carries every active pointer, so it gives one record per
                    // pointer, all sent together in one packet. The packet header uses the first
                    // record's type, so if pointer 0 was clamped to TOUCH_UP the whole packet goes
                    // out as up.
                    int moveCnt = event.getPointerCount();
                    for (int i = 0; i < moveCnt; i++) {
                        try {
                            TouchEvent teMove = new TouchEvent(TouchEvent.TOUCH_MOVE, mRendererWidth, mRendererHeight,
                                i, event, mDegree);
                            touchEvents.add(teMove);
                        } catch (Exception e) {
                            CGLog.e("move: " + e);
                            // Stops at the first pointer that fails; records built before it are
                            // still sent.
                            break;
                        }
                    }
                    break;
                // ACTION_CANCEL 事件采用显式发送事件
                case MotionEvent.ACTION_CANCEL:
                    // Cancel sends each pointer as its own single-record UP packet right away.
                    // touchEvents stays empty, so the shared send below is skipped.
                    int cnt = event.getPointerCount();
                    for (int i = 0; i < cnt; i++) {
                        try {
                            TouchEvent teUp = new TouchEvent(TouchEvent.TOUCH_UP, mRendererWidth, mRendererHeight, i,
                                event, mDegree);
                            sendByDataChannel("send cancel", packTouchEvent(teUp));
                        } catch (Exception e) {
                            CGLog.e("cancel: " + e);
                            break;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    touchEvents.add(
                        new TouchEvent(TouchEvent.TOUCH_UP, mRendererWidth, mRendererHeight, event, mDegree));
                    break;
            }
            // Actions not handled above, such as hover, leave the list empty and send nothing.
            if (touchEvents.isEmpty()) {
                return;
            }
            sendByDataChannel("send touch", packTouchEvents(touchEvents));
        } catch (Exception e) {
            CGLog.e(TAG + " onTouch failed: " + e);
        }
    }

    /**
     * Holds one pointer sample, with its position scaled to 16-bit fixed point of the renderer
     * size.
     */
    public static class TouchEvent {
        public static final byte TOUCH_DOWN = 0x50;
        public static final byte TOUCH_MOVE = 0x52;
        public static final byte TOUCH_UP = 0x51;

        public short x;
        public short y;
        public byte id;
        public byte type;
        private int degree;

        public TouchEvent(byte type, final int rendererWidth, final int rendererHeight, final int index,
            final MotionEvent event, final int degree) {
            this.type = type;
            // The pointer id is narrowed to a byte for the packet.
            this.id = (byte) event.getPointerId(index);
            this.degree = degree;
            float originX = event.getX(index);
            float originY = event.getY(index);
            float finalX = originX;
            float finalY = originY;
            // A point outside the renderer is clamped to its edge and forced to TOUCH_UP, so a
            // finger dragged off the view ends its touch on the remote side.
            if (originX < 0) {
                this.type = TOUCH_UP;
                finalX = 0;
            } else if (originX > rendererWidth - 1) {
                this.type = TOUCH_UP;
                finalX = rendererWidth - 1;
            }
            if (originY < 0) {
                this.type = TOUCH_UP;
                finalY = 0;
            } else if (originY > rendererHeight - 1) {
                this.type = TOUCH_UP;
                finalY = rendererHeight - 1;
            }
            // Each position is computed as fraction × 65536 and cast to short. For example, width
            // 1080 and x 540 give 0.5 × 65536 = 32768, stored as the bit pattern 0x8000. At 90
            // degrees with a landscape renderer the axes swap and y is inverted: height 1080 and y
            // 270 give (810/1080) × 65536 = 49152 for x.
            if (degree == 90 && rendererWidth > rendererHeight) {
                this.x = (short) (int) (((rendererHeight - finalY) / rendererHeight - 0.5f + 0.5f) * 65536);
                this.y = (short) (int) ((finalX / rendererWidth) * 65536);
            } else if (degree == 270 && rendererHeight > rendererWidth) {
                this.x = (short) (int) ((finalY / rendererHeight - 0.5f + 0.5f) * 65536);
                this.y = (short) (int) (((rendererWidth - finalX) / rendererWidth) * 65536);
            } else {
                this.x = (short) (int) ((finalX / rendererWidth - 0.5f + 0.5f) * 65536);
                this.y = (short) (int) ((finalY / rendererHeight) * 65536);
            }
        }

        /**
         * Uses the pointer that caused the down or up action.
         */
        public TouchEvent(final byte type, final int rendererWidth, final int rendererHeight, final MotionEvent event,
            final int degree) {
            this(type, rendererWidth, rendererHeight, event.getActionIndex(), event, degree);
        }
    }

    /**
     * 打包触控事件
     */
    private ByteBuffer packTouchEvent(TouchEvent touchEvent) {
        final List<TouchEvent> events = new ArrayList<>(1);
        events.add(touchEvent);
        return packTouchEvents(events);
    }

    /**
     * 打包触控事件
     */
    private ByteBuffer packTouchEvents(final List<TouchEvent> events) {
        // onTouch never passes an empty list, because it checks isEmpty first and packTouchEvent
        // always adds one record.
        if (events == null || events.isEmpty()) {
            return null;
        }

        long ts = System.currentTimeMillis();
        int size = events.size();

        // The layout is a 1-byte type and 1-byte count, then 14 bytes per record: x(2), y(2),
        // id(1), 0xFF(1) and a timestamp(8). Three pointers give 2 + 42 = 44 bytes.
        RtcByteBuffer rtcBuffer = new RtcByteBuffer(
            ByteBuffer.allocate(2 + 14 * size).order(ByteOrder.LITTLE_ENDIAN));
        rtcBuffer.put(events.get(0).type);
        rtcBuffer.put((byte) size);

        for (TouchEvent event : events) {
            rtcBuffer.putShort(event.x);
            rtcBuffer.putShort(event.y);
            rtcBuffer.put(event.id);
            rtcBuffer.put((byte) 0xFF);
            // Every record in a packet shares the single timestamp taken above.
            rtcBuffer.putLong(ts);
        }

        return rtcBuffer.getByteBuffer();
    }

    /**
     * 发送码率数据
     */
    public void sendBitrateRange(final byte level, final short fps, final short minBitrate, final short maxBitrate) {
        // Without setHandlerThread there is no thread to send on, so the request is only logged.
        if (mRtcHandler == null) {
            CGLog.w(TAG, "send bitrate range: " + level + " " + fps + " " + minBitrate + " " + maxBitrate
                + " ignored caused by rtc handler is null");
            return;
        }
        mRtcHandler.post(new Runnable() {
            @Override
            public void run() {
                CGLog.w(TAG, "send bitrate range level:" + level + " fps:" + fps + " min bitrate:" + minBitrate +
                    " max bitrate: " + maxBitrate);
                // Absolute puts leave the position at 0, so all 8 bytes are sent: [0] type, [1]
                // level, [2..3] min bitrate, [4..5] max bitrate, [6..7] fps, little-endian.
                ByteBuffer byteBuffer = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
                byteBuffer.put(0, PLAY_PARAMS);
                byteBuffer.put(1, level);
                byteBuffer.putShort(2, minBitrate);
                byteBuffer.putShort(4, maxBitrate);
                byteBuffer.putShort(6, fps);

                sendByDataChannel("send bitrate range", byteBuffer);
            }
        });
    }

    public void sendTouchEvent(MotionEvent event) {
        if (null == mRtcHandler) {
            CGLog.w(TAG, "send touch event: " + event + " ignored caused by rtc handler is null");
            return;
        }
        // MotionEvent.obtain makes a copy, because the framework may recycle the caller's event
        // after dispatch. The handler recycles the copy once onTouch is done.
        android.os.Message msg = mRtcHandler.obtainMessage(WHAT_TOUCH_EVENT, MotionEvent.obtain(event));
        mRtcHandler.sendMessage(msg);
    }

    /**
     * @param rendererWidth  渲染宽度
     * @param rendererHeight 渲染高度
     */
    public void setRendererSize(int rendererWidth, int rendererHeight) {
        // These are the divisors used to normalise touch positions in TouchEvent, so they must be
        // set before touches are sent.
        this.mRendererWidth = rendererWidth;
        this.mRendererHeight = rendererHeight;
    }

    /**
     * In TouchEvent only 90 and 270 change the coordinate mapping.
     */
    public void setDegree(int degree) {
        CGLog.i(TAG + " setDegree: " + degree);
        this.mDegree = degree;
    }

    @Override
    public void onBufferedAmountChange(long l) {

    }

    @Override
    public void onStateChange() {
        // State callbacks that arrive after uninitDataChannel are ignored.
        if (!isClosed.get() && mDataChannel != null) {
            DataChannel.State state = mDataChannel.state();
            CGLog.i(TAG + " data channel state: " + state);
            if (state == DataChannel.State.CLOSED) {
                if (mListener != null) {
                    mListener.onDataChannelDisconnected(NAME);
                }
            }
        }
    }

    @Override
    public void onMessage(DataChannel.Buffer buffer) {
        // Peeks at the type byte, then rewinds so the payload can be read from position 0 again.
        byte type = buffer.data.get();
        CGLog.i(TAG, "receive message type: " + type);
        buffer.data.rewind();

        if (type == TYPE_CONNECT_ID) {
            // The connect id is every byte after the type byte, decoded with the platform default
            // charset.
            byte[] bytes = new byte[buffer.data.remaining() - 1];
            buffer.data.position(1);
            buffer.data.get(bytes);
            String connectId = new String(bytes);
            // A repeated id is ignored, so each distinct id gives exactly one connected callback
            // and one ack.
            if (TextUtils.equals(mConnectId, connectId)) {
                return;
            }

            mConnectId = connectId;
            // The listener is called on the rtc handler thread when one exists, otherwise directly
            // on the thread that delivered the message.
            if (mRtcHandler != null) {
                mRtcHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onDataChannelConnected(NAME);
                        }
                    }
                });
            } else if (mListener != null) {
                mListener.onDataChannelConnected(NAME);
            }

            // The ack is a single ACK_CONNECT_ID byte with no payload.
            byte[] ackBytes = new byte[1];
            ackBytes[0] = ACK_CONNECT_ID;
            sendByDataChannel(mConnectId + " send connect ack", ByteBuffer.wrap(ackBytes));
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
    public Handler provideRtcHandler(HandlerThread thread) {
        // Touch messages are handled here one at a time, in the order they were queued.
        return new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(@NonNull android.os.Message msg) {
                if (msg.what == WHAT_TOUCH_EVENT) {
                    MotionEvent event = (MotionEvent) msg.obj;
                    onTouch(event);
                    event.recycle();
                }
            }
        };
    }
}
