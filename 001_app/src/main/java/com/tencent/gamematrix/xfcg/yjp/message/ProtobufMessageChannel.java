/*
 * Turns Android touch, mouse, keyboard and input-method input into protobuf InputMessage packets
 * and sends them over a WebRTC data channel, and passes received packets to a
 * ProtobufMessageProcessor. Most senders queue a Message on mRtcHandler, the Handler that
 * provideRtcHandler builds on the given HandlerThread, so packing and sending run in order on that
 * looper. MotionEvents are copied with MotionEvent.obtain before queuing and recycled after
 * handling. setSize should run before the touch-to-mouse and raw mouse paths, because they scale
 * coordinates by the frame/renderer ratios it stores. Touch-to-mouse mode keeps state across
 * queued events: last pointer positions, the touch-down time and a two-finger flag.
 */
package com.tencent.gamematrix.xfcg.yjp.message;

import android.graphics.Point;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.tcg.protocol.InputProto;
import com.tencent.tcg.protocol.InputProto.CgSdkMessage;
import com.tencent.tcg.protocol.InputProto.ImeMessage;
import com.tencent.tcg.protocol.InputProto.InputMessage;
import com.tencent.tcg.protocol.InputProto.KeyboardMessage;
import com.tencent.tcg.protocol.InputProto.KeyboardMessage.KeyAction;
import com.tencent.tcg.protocol.InputProto.MouseMessage;
import com.tencent.tcg.protocol.InputProto.MouseMessage.ButtonData;
import com.tencent.tcg.protocol.InputProto.MouseMessage.MoveData;
import com.tencent.tcg.protocol.InputProto.MouseMessage.WheelData;
import com.tencent.tcg.protocol.InputProto.PlayParamsMessage;
import com.tencent.tcg.protocol.InputProto.TouchMessage;
import com.tencent.tcg.protocol.TcgProtocol;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.DataChannel;

/**
 * Hands itself out as the data channel observer and registers itself with the TcgProtocol
 * singleton in the constructor, so focus callbacks arrive through onSendInputFocus.
 */
class ProtobufMessageChannel extends BaseMessageChannelImpl implements DataChannel.Observer, TcgProtocol.SimulateListener {

    private static final String TAG = "protobuf";
    private static final String NAME = "protobuf";

    /**
     * Sent as the "cmd" value of the JSON that sendChannelData builds.
     */
    public static final int CMD_CG_GAME_INFO = 110302;

    // 长按移动阈值是5的平方
    private static final int ACTION_MOVE_THRESHOLD_SQUARE = 5 * 5;
    /**
     * Milliseconds a touch must be held in touch-to-mouse mode before the queued left-button down
     * fires; a release sooner than this counts as a tap and sends its own down.
     */
    private static final int MOUSE_PRESS_TIME_THRESHOLD = 800;

    private static final String PREFIX_CLIPBOARD = "cp:";
    private static final String PREFIX_INPUT_CMD = "cmd:";
    private static final String PREFIX_INPUT_TEXT = "imme:";
    private static final String PREFIX_INPUT_KEY = "key:";
    private static final String PREFIX_INPUT_HEIGHT = "height:";

    /**
     * Message codes dispatched by the handler from provideRtcHandler; the derived ones are 1104,
     * 1200 and 1300, all distinct from 1100 to 1103 and from 20000.
     */
    private static final int WHAT_TOUCH_MOUSE_EVENT = 1100;
    private static final int WHAT_MOUSE_LEFT_DOWN_SCHEDULED = 1101;
    private static final int WHAT_RAW_MOUSE_EVENT = 1102;
    private static final int WHAT_KEY_BOARD_EVENT = 1103;
    private static final int WHAT_OBJ_MOUSE_EVENT = WHAT_KEY_BOARD_EVENT + 1;
    private static final int WHAT_TOUCH_EVENT = WHAT_KEY_BOARD_EVENT + 97;
    private static final int WHAT_SENSOR_EVENT = WHAT_TOUCH_EVENT + 100;
    private static final int WHAT_RECV_MSG = 20000;

    /**
     * Told when the channel opens or closes; may be null and is checked before each call.
     */
    private final MessageChannel.Listener mListener;

    /**
     * Decodes incoming packets and also receives the sizes passed to setSize.
     */
    private final MessageProcessor mMessageProcessor;

    // index: pointer id, value: last position of that pointer
    private final Point[] mLastPointerPos = new Point[10];
    /**
     * elapsedRealtime of the latest touch-to-mouse down; an up sets it to -1, so in one gesture
     * only the first up can add a left down.
     */
    private long mTouchDownTimeStamp;

    /**
     * Frame size divided by renderer size, 0 when the renderer dimension is 0; e.g. renderer width
     * 1080 and frame width 1920 give about 1.778, so a touch at x 540 maps to frame x 960.
     */
    private float mWidthRatio;
    private float mHeightRatio;
    /**
     * Renderer size used by TouchEvent to clamp and normalize positions in direct touch mode.
     */
    private int mRendererWidth;
    private int mRendererHeight;
    /**
     * True when the latest touch-to-mouse down left exactly two pointers on screen; the final
     * ACTION_UP then adds a right-button click.
     */
    private boolean mSecondPointerUp;

    /**
     * Queues code 74, which onSendRawMouseEvent reads as a move with layout [74, x, y, offsetX,
     * offsetY], all four scaled by the ratios.
     */
    public void sendMouseMove(int x, int y, int offsetX, int offsetY) {
        this.mRtcHandler.sendMessage(this.mRtcHandler.obtainMessage(WHAT_RAW_MOUSE_EVENT, new int[]{74, x, y, offsetX, offsetY}));
    }

    private static final byte PLAY_PARAMS = 0x58;

    /**
     * One pointer's sample for a TouchMessage, with its position mapped onto the renderer area.
     */
    public static class TouchEvent {

        public TouchMessage.TouchAction action;
        public int id;

        /**
         * [0, 65536]
         */
        public int x;
        public int y;

        /**
         * Uses the action index, which is the pointer that went down or up in this event.
         */
        public TouchEvent(final TouchMessage.TouchAction action, final int width, final int height, final MotionEvent event) {
            this(action, width, height, event.getActionIndex(), event);
        }

        public TouchEvent(final TouchMessage.TouchAction action, final int width, final int height, final int pointerIndex, final MotionEvent event) {
            this.action = action;
            // Pointer id, not index, so the remote side can follow one finger across events while
            // indexes shift.
            id = event.getPointerId(pointerIndex);

            float x = event.getX(pointerIndex);
            float y = event.getY(pointerIndex);

            // A point outside the renderer is clamped to the edge and turned into TOUCH_END, so a
            // finger sliding off the view ends its touch; e.g. width 1080 and x 1100 give x 1079
            // and TOUCH_END.
            if (x < 0) {
                this.action = TouchMessage.TouchAction.TOUCH_END;
                x = 0;
            } else if (x > width - 1) {
                this.action = TouchMessage.TouchAction.TOUCH_END;
                x = width - 1;
            }

            if (y < 0) {
                this.action = TouchMessage.TouchAction.TOUCH_END;
                y = 0;
            } else if (y > height - 1) {
                this.action = TouchMessage.TouchAction.TOUCH_END;
                y = height - 1;
            }

            // normalize to [0, 65536]
            this.x = (int) ((x / width - 0.5f + 0.5f) * 65536);
            // After clamping to height - 1 the result stays below 65536; e.g. y 960 on a 1920-high
            // renderer gives 0.5 * 65536 = 32768.
            this.y = (int) ((y / height) * 65536);
        }
    }


    /**
     * Creates all ten Point slots up front so touch-to-mouse handling can write into them without
     * null checks.
     */
    public ProtobufMessageChannel(final MessageChannel.Listener listener) {
        mListener = listener;
        mMessageProcessor = new ProtobufMessageProcessor(listener);

        for (int i = 0; i < mLastPointerPos.length; i++) {
            mLastPointerPos[i] = new Point();
        }

        TcgProtocol.get().registerSimulateListener(this);
    }

    /**
     * Stores the renderer size for direct touch and the scale ratios for mouse paths, then
     * forwards all four values to the processor; e.g. renderer 1080x2340 with frame 1920x4160
     * gives ratios of about 1.778 each.
     */
    public void setSize(final int rendererWidth, final int rendererHeight, final int frameWidth, final int frameHeight) {
        mRendererWidth = rendererWidth;
        mRendererHeight = rendererHeight;

        mWidthRatio = rendererWidth == 0 ? 0f : (float) frameWidth / rendererWidth;
        CGLog.i(NAME, "width ratio = " + mWidthRatio);

        mHeightRatio = rendererHeight == 0 ? 0f : (float) frameHeight / rendererHeight;
        CGLog.i(NAME, "height ratio = " + mHeightRatio);

        mMessageProcessor.setSize(rendererWidth, rendererHeight, frameWidth, frameHeight);
    }

    @Override
    public void onStateChange() {
        // Ignores callbacks once closed; only OPEN and CLOSED reach the listener, other states are
        // just logged.
        if (isClosed.get()) {
            return;
        }

        if (null == mDataChannel) {
            return;
        }

        final DataChannel.State state = mDataChannel.state();
        CGLog.i(TAG + " data channel state: " + state);
        if (state == DataChannel.State.OPEN) {
            if (null != mListener) {
                mListener.onDataChannelConnected(NAME);
            }
        } else if (state == DataChannel.State.CLOSED) {
            if (null != mListener) {
                mListener.onDataChannelDisconnected(NAME);
            }
        }
    }

    @Override
    public void onBufferedAmountChange(long amount) {

    }

    /**
     * With no handler the packet is processed on the callback thread; otherwise its bytes are
     * copied and queued so processing runs on the handler thread.
     */
    @Override
    public void onMessage(DataChannel.Buffer buffer) {
        if (null == mRtcHandler) {
            mMessageProcessor.process(buffer.data);
        } else {
            // Rewinds so the copy always starts at byte 0, then copies up to capacity into a heap
            // buffer the queued message owns, rewound again for the processor to read.
            buffer.data.rewind();
            ByteBuffer clone = ByteBuffer.allocate(buffer.data.capacity());
            clone.put(buffer.data);
            clone.rewind();
            mRtcHandler.sendMessage(mRtcHandler.obtainMessage(WHAT_RECV_MSG, clone));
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

    /**
     * Runs every queued input and received packet on the given thread in send order; each branch
     * that takes a MotionEvent recycles the copy the sender made.
     */
    @Override
    public Handler provideRtcHandler(final HandlerThread handlerThread) {
        return new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                if (msg.what == WHAT_TOUCH_EVENT) {
                    onTouch((MotionEvent) msg.obj);
                    ((MotionEvent) msg.obj).recycle();

                } else if (msg.what == WHAT_TOUCH_MOUSE_EVENT) {
                    onTouchToMouse((MotionEvent) msg.obj);
                    ((MotionEvent) msg.obj).recycle();

                } else if (msg.what == WHAT_MOUSE_LEFT_DOWN_SCHEDULED) {
                    // Fires only if no up, no large move and no newer down removed it within 800
                    // ms, and presses the left button at the down position carried in arg1 and
                    // arg2.
                    final int x = msg.arg1;
                    final int y = msg.arg2;
                    sendByDataChannel("mouse down", packMouseDownUpEvent(
                            (byte) 72, (byte) 0, x, y));

                } else if (msg.what == WHAT_RAW_MOUSE_EVENT) {
                    final int[] objs = (int[]) msg.obj;
                    onSendRawMouseEvent(objs);

                } else if (msg.what == WHAT_KEY_BOARD_EVENT) {
                    // arg1 holds the state byte and arg2 the virtual key code, as packed by
                    // sendKeyAction.
                    onSendKeyboardEvent((byte) msg.arg1, msg.arg2, (KeyEvent) msg.obj);

                } else if (msg.what == WHAT_OBJ_MOUSE_EVENT) {
                    onSendMouseMotionEvent((MotionEvent) msg.obj);
                    ((MotionEvent) msg.obj).recycle();
                } else if (msg.what == WHAT_RECV_MSG) {
                    // The buffer is the copy made in onMessage.
                    mMessageProcessor.process((ByteBuffer) msg.obj);
                }
            }
        };
    }

    /**
     * Direct touch mode: down and up send one event for the action pointer, a move sends every
     * pointer in one packet, and a cancel sends a separate TOUCH_END packet per pointer. A failing
     * pointer stops its loop but keeps events already built; any other error is logged and the
     * event dropped.
     */
    private void onTouch(final MotionEvent event) {
        try {
            final List<TouchEvent> touchEvents = new ArrayList<>();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    touchEvents.add(new TouchEvent(TouchMessage.TouchAction.TOUCH_START, mRendererWidth, mRendererHeight, event));
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    touchEvents.add(new TouchEvent(TouchMessage.TouchAction.TOUCH_END, mRendererWidth, mRendererHeight, event));
                    break;

                case MotionEvent.ACTION_MOVE:
                    for (int i = 0; i < event.getPointerCount(); i++) {
                        try {
                            touchEvents.add(new TouchEvent(TouchMessage.TouchAction.TOUCH_MOVE, mRendererWidth, mRendererHeight, i, event));
                        } catch (Exception e) {
                            CGLog.e("move: " + e);
                            break;
                        }
                    }
                    break;

                case MotionEvent.ACTION_CANCEL:
                    for (int i = 0; i < event.getPointerCount(); i++) {
                        try {
                            sendByDataChannel("send cancel", packTouchEvent(new TouchEvent(TouchMessage.TouchAction.TOUCH_END, mRendererWidth, mRendererHeight, i, event)));
                        } catch (Exception e) {
                            CGLog.e("cancel: " + e);
                            break;
                        }
                    }
                    break;
            }

            // Empty for actions not listed, such as hover, and for cancel, which has already sent
            // its packets.
            if (touchEvents.isEmpty()) {
                return;
            }

            final ByteBuffer touchPacket = packTouchEvents(touchEvents);
            // The log label and the packet's action both come from the first event, even when
            // clamping changed a later event's action.
            sendByDataChannel("touch " + touchEvents.get(0).action, touchPacket);
        } catch (final Exception global) {
            CGLog.e("protobuf onTouch failed: " + global);
        }
    }

    /**
     * Mouse emulation: a down moves the cursor and queues a left press 800 ms later. A release
     * before that sends down and up as a click; after it, only the up, ending a press-and-hold
     * drag. A move past the threshold removes the queued press and sends a move with relative
     * deltas. With a two-finger tap, the second finger's release gives a left click and the last
     * release gives a left up followed by a right click.
     */
    private void onTouchToMouse(final MotionEvent event) {
        final int actionMasked = event.getActionMasked();
        final int pointerIndex = event.getActionIndex();
        final int pointerId = event.getPointerId(pointerIndex);
        final int frameX = (int) (event.getX(pointerIndex) * mWidthRatio);
        final int frameY = (int) (event.getY(pointerIndex) * mHeightRatio);
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                mTouchDownTimeStamp = SystemClock.elapsedRealtime();
                // Removes any earlier queued press so only the newest down can fire.
                cancelMouseDownScheduledRunnable("mouse down");
                if (null != mRtcHandler) {
                    mRtcHandler.sendMessageDelayed(mRtcHandler.obtainMessage(WHAT_MOUSE_LEFT_DOWN_SCHEDULED, frameX, frameY), MOUSE_PRESS_TIME_THRESHOLD);
                }

                sendByDataChannel("mouse move", packMouseMoveEvent(frameX, frameY, 0, 0));

                // Pointer id indexes the ten-slot array; this baseline feeds the deltas of later
                // moves.
                final Point lastPointerPos = mLastPointerPos[pointerId];
                lastPointerPos.x = frameX;
                lastPointerPos.y = frameY;
                // A first-finger down resets the flag, since the count is then 1; a second finger
                // making the count 2 sets it.
                mSecondPointerUp = event.getPointerCount() == 2;
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                cancelMouseDownScheduledRunnable("mouse up");
                // Skipped when an earlier up in the gesture already consumed the timestamp (now
                // -1).
                if (mTouchDownTimeStamp > 0) {
                    final long delta = SystemClock.elapsedRealtime() - mTouchDownTimeStamp;
                    mTouchDownTimeStamp = -1;
                    if (delta < MOUSE_PRESS_TIME_THRESHOLD) {
                        // short tap: the scheduled press has not fired yet, so send the down now
                        sendByDataChannel("mouse down", packMouseDownUpEvent(
                                (byte) 72, (byte) 0, frameX, frameY));
                    }
                }

                sendByDataChannel("mouse up", packMouseDownUpEvent(
                        (byte) 73, (byte) 0, frameX, frameY));

                // Only the last finger's ACTION_UP checks the flag, so the right click comes once
                // per two-finger gesture, at that finger's position.
                if (actionMasked == MotionEvent.ACTION_UP && mSecondPointerUp) {
                    sendByDataChannel("mouse down", packMouseDownUpEvent(
                            (byte) 72, (byte) 2, frameX, frameY));
                    sendByDataChannel("mouse up", packMouseDownUpEvent(
                            (byte) 73, (byte) 2, frameX, frameY));
                    mSecondPointerUp = false;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                for (int i = 0, pointerCount = event.getPointerCount(); i < pointerCount; i++) {
                    final int pointerId1 = event.getPointerId(i);
                    final int frameX1 = (int) (event.getX(i) * mWidthRatio);
                    final int frameY1 = (int) (event.getY(i) * mHeightRatio);

                    final Point lastPos = mLastPointerPos[pointerId1];
                    final int deltaX = frameX1 - lastPos.x;
                    final int deltaY = frameY1 - lastPos.y;

                    // Sends only when the squared distance exceeds 25, i.e. more than 5 frame
                    // pixels; deltas (3, 4) give 25 and are skipped, (4, 4) give 32 and are sent.
                    // The stored position still updates on every sample, so a skipped move is not
                    // added to the next delta.
                    if (deltaX * deltaX + deltaY * deltaY > ACTION_MOVE_THRESHOLD_SQUARE) {
                        cancelMouseDownScheduledRunnable("mouse move");
                        sendByDataChannel("mouse move", packMouseMoveEvent(frameX1, frameY1, deltaX, deltaY));
                    }

                    final Point lastPointerPos1 = mLastPointerPos[pointerId1];
                    lastPointerPos1.x = frameX1;
                    lastPointerPos1.y = frameY1;
                }
                break;
        }
    }

    /**
     * Takes the first pointer's coordinates as they are, with no ratio scaling, and sends a move
     * with zero relative deltas.
     */
    private void onSendMouseMotionEvent(MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        sendByDataChannel("mouse motion", packMouseMoveEvent(x, y, 0, 0));
    }

    /**
     * The label names states 60, 61 and 62 and is blank for others; the packet is built from the
     * same state.
     */
    private void onSendKeyboardEvent(final byte state, final int virtualKeyCode, final KeyEvent event) {
        sendByDataChannel(
                (state == 60 ? "keyboard down" : state == 61 ? "keyboard up" :
                        state == 62 ? "keyboard press" : "") + " " + virtualKeyCode,
                packKeyboardEvent(state, virtualKeyCode, event));
    }

    /**
     * Array layout is [state, button, x, y] for 72 and 73, [75, delta, x, y] for the wheel and
     * [74, x, y, dx, dy] for a move; coordinates and deltas are scaled by the ratios, and any
     * other state sends nothing.
     */
    private void onSendRawMouseEvent(int[] objs) {
        int state = objs[0];
        if (state == 75) {
            int frameX = (int) ((float) objs[2] * this.mWidthRatio);
            int frameY = (int) ((float) objs[3] * this.mHeightRatio);
            this.sendByDataChannel("mouse wheel", this.packMouseWheelEvent(objs[1], frameX, frameY));
        } else if (state != 72 && state != 73) {
            if (state == 74) {
                int frameX = (int) ((float) objs[1] * this.mWidthRatio);
                int frameY = (int) ((float) objs[2] * this.mHeightRatio);
                int deltaX = (int) ((float) objs[3] * this.mWidthRatio);
                int deltaY = (int) ((float) objs[4] * this.mHeightRatio);
                this.sendByDataChannel("mouse move", this.packMouseMoveEvent(frameX, frameY, deltaX, deltaY));
            }
        } else {
            int frameX = (int) ((float) objs[2] * this.mWidthRatio);
            int frameY = (int) ((float) objs[3] * this.mHeightRatio);
            this.sendByDataChannel("mouse down/up", this.packMouseDownUpEvent((byte) state, (byte) objs[1], frameX, frameY));
        }

    }

    /**
     * State 60 maps to KEY_DOWN, 61 to KEY_UP and anything else, 62 included, to UNKNOWN; repeat
     * comes from the KeyEvent, or is 1 when none was given.
     */
    private ByteBuffer packKeyboardEvent(final byte state, final int virtualKeyCode, final KeyEvent event) {
        KeyAction action = KeyboardMessage.KeyAction.UNKNOWN;
        if (state == 60) {
            action = KeyboardMessage.KeyAction.KEY_DOWN;
        } else if (state == 61) {
            action = KeyboardMessage.KeyAction.KEY_UP;
        }

        final KeyboardMessage keyboardMsg = KeyboardMessage.newBuilder()
                .setAction(action)
                .setVirtualKey(virtualKeyCode)
                .setRepeat(null != event ? event.getRepeatCount() : 1)
                .build();
        final InputMessage message = InputMessage.newBuilder().setVersion(1).setKeyboardMsg(keyboardMsg).build();
        return ByteBuffer.wrap(message.toByteArray());
    }

    /**
     * State 72 maps to BUTTON_DOWN and 73 to BUTTON_UP; button 0 is left, 1 middle, 2 right and
     * any other value UNKNOWN.
     */
    private ByteBuffer packMouseDownUpEvent(final byte state, final byte button, final int frameX, final int frameY) {
        MouseMessage.MouseAction mouseMessageAction = MouseMessage.MouseAction.UNKNOWN;
        if (state == 72) {
            mouseMessageAction = MouseMessage.MouseAction.BUTTON_DOWN;
        } else if (state == 73) {
            mouseMessageAction = MouseMessage.MouseAction.BUTTON_UP;
        }

        MouseMessage.ButtonData.ButtonId id = MouseMessage.ButtonData.ButtonId.UNKNOWN;
        if (button == 0) {
            id = MouseMessage.ButtonData.ButtonId.BUTTON_LEFT;
        } else if (button == 2) {
            id = MouseMessage.ButtonData.ButtonId.BUTTON_RIGHT;
        } else if (button == 1) {
            id = MouseMessage.ButtonData.ButtonId.BUTTON_MIDDLE;
        }

        final ButtonData buttonData = ButtonData.newBuilder()
                .setButtonId(id)
                .setClientX(frameX)
                .setClientY(frameY)
                .build();

        final MouseMessage mouseMessage = MouseMessage.newBuilder()
                .setAction(mouseMessageAction)
                .setMouseVirtualKey(0)
                .setButtonData(buttonData)
                .build();
        return packMouseMessage(mouseMessage);
    }

    /**
     * Wraps a mouse message in a version 1 InputMessage, the same version every outgoing message
     * in this class sets.
     */
    private ByteBuffer packMouseMessage(MouseMessage mouseMessage){
        final InputMessage message = InputMessage.newBuilder().setVersion(1).setMouseMsg(mouseMessage).build();
        return ByteBuffer.wrap(message.toByteArray());
    }

    private ByteBuffer packMouseMoveEvent(final int frameX, final int frameY, final int deltaX, final int deltaY) {
        final MoveData moveData = MoveData.newBuilder()
                .setClientX(frameX)
                .setClientY(frameY)
                .setRelativeX(deltaX)
                .setRelativeY(deltaY)
                .build();
        final MouseMessage mouseMessage = MouseMessage.newBuilder()
                .setAction(MouseMessage.MouseAction.MOUSE_MOVE)
                .setMouseVirtualKey(0)
                .setMoveData(moveData)
                .build();
        return packMouseMessage(mouseMessage);
    }

    /**
     * Always sends VERTICAL_WHEEL with the delta and point passed in.
     */
    private ByteBuffer packMouseWheelEvent(final int deltaWheel, final int frameX, final int frameY) {
        final WheelData wheelData = MouseMessage.WheelData.newBuilder()
                .setWheelDelta(deltaWheel)
                .setClientX(frameX)
                .setClientY(frameY)
                .build();
        final MouseMessage mouseMessage = MouseMessage.newBuilder()
                .setAction(MouseMessage.MouseAction.VERTICAL_WHEEL)
                .setMouseVirtualKey(0)
                .setWheelData(wheelData)
                .build();
        return packMouseMessage(mouseMessage);
    }

    private ByteBuffer packTouchEvent(final TouchEvent touchEvent) {
        final List<TouchEvent> touchEvents = new ArrayList<>(1);
        touchEvents.add(touchEvent);
        return packTouchEvents(touchEvents);
    }

    /**
     * Returns null for an empty list; onTouch calls it only with a non-empty list and
     * packTouchEvent always passes one event. All events share one wall-clock timestamp and force
     * 255, and the message action is taken from the first.
     */
    private ByteBuffer packTouchEvents(final List<TouchEvent> touchEvents) {
        if (null == touchEvents || touchEvents.isEmpty()) {
            return null;
        }

        final TouchEvent first = touchEvents.get(0);
        final TouchMessage.Builder builder = TouchMessage.newBuilder()
                .setAction(first.action)
                .setEventCount(touchEvents.size());
        final long timestamp = System.currentTimeMillis();
        for (TouchEvent touchEvent : touchEvents) {
            builder.addEvents(InputProto.TouchEvent.newBuilder()
                    .setPosX(touchEvent.x)
                    .setPosY(touchEvent.y)
                    .setTouchIndex(touchEvent.id)
                    .setForce(255)
                    .setTouchTimestamp(timestamp)
                    .build());
        }

        final InputMessage message = InputMessage.newBuilder().setVersion(1).setTouchMsg(builder.build()).build();
        return ByteBuffer.wrap(message.toByteArray());
    }

    /**
     * Clears any queued left press; with no handler it only logs, as nothing can have been queued.
     */
    private void cancelMouseDownScheduledRunnable(final String from) {
        if (null == mRtcHandler) {
            CGLog.w(TAG, "cancel mouse down scheduled from " + from + " ignored caused by rtc handler is null");
            return;
        }

        mRtcHandler.removeMessages(WHAT_MOUSE_LEFT_DOWN_SCHEDULED);
    }

    private void sendInputData(final String data) {
        if (null == mRtcHandler) {
            CGLog.w(TAG, "send input data " + data + "ignored caused by rtc handler is null");
            return;
        }

        mRtcHandler.post(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    /**
     * Command string that setCgInput sends.
     */
    private static final String CMD_INPUT_SET_CGINPUT = "set";

    /**
     * This and the other IME senders below build and send on the caller's thread rather than
     * through the handler.
     */
    public void setCgInput() {
        ImeMessage imeMessage = ImeMessage.newBuilder()
                .setAction(ImeMessage.ImeAction.CMD)
                .setCmdData(ImeMessage.CmdData.newBuilder().setCommand(CMD_INPUT_SET_CGINPUT).build())
                .build();

        final InputMessage message = InputMessage.newBuilder().setVersion(1).setImeMsg(imeMessage).build();
        sendByDataChannel("set cg input ", ByteBuffer.wrap(message.toByteArray()));
    }

    public void sendCgInputKeyCode(final int keyCode) {
        ImeMessage imeMessage = ImeMessage.newBuilder()
                .setAction(ImeMessage.ImeAction.KEY)
                .setKeyData(ImeMessage.KeyData.newBuilder().setKeyCode(keyCode).build())
                .build();

        final InputMessage message = InputMessage.newBuilder().setVersion(1).setImeMsg(imeMessage).build();
        sendByDataChannel("send cg input key code " + keyCode, ByteBuffer.wrap(message.toByteArray()));
    }

    public void sendCgInputText(final String text) {
        ImeMessage imeMessage = ImeMessage.newBuilder()
                .setAction(ImeMessage.ImeAction.IMME)
                .setImmeData(ImeMessage.ImmeData.newBuilder().setText(text).build())
                .build();

        final InputMessage message = InputMessage.newBuilder().setVersion(1).setImeMsg(imeMessage).build();
        sendByDataChannel("send cg input text " + text, ByteBuffer.wrap(message.toByteArray()));
    }

    /**
     * The ratio is sent unchanged in the height data.
     */
    public void setCgInputHeightRatio(final float ratio) {
        ImeMessage imeMessage = ImeMessage.newBuilder()
                .setAction(ImeMessage.ImeAction.HEIGHT)
                .setHeightData(ImeMessage.HeightData.newBuilder().setHeightRation(ratio).build())
                .build();

        final InputMessage message = InputMessage.newBuilder()
                .setVersion(1).setImeMsg(imeMessage).build();
        sendByDataChannel("set cg input height ratio " + ratio, ByteBuffer.wrap(message.toByteArray()));
    }

    public void sendChannelData(final String data) {
        // {"cmd": CMD_CG_GAME_INFO, "body": {"type": "channel-data", "data": data}}
        try {
            // A JSON error is logged and nothing is sent.
            JSONObject body = new JSONObject();
            body.put("type", "channel-data");
            body.put("data", data);

            JSONObject root = new JSONObject();
            root.put("cmd", CMD_CG_GAME_INFO);
            root.put("body", body);

            CgSdkMessage cgSdkMessage = CgSdkMessage.newBuilder().setData(root.toString()).build();
            final InputMessage message = InputMessage.newBuilder().setVersion(1).setCgSdkMsg(cgSdkMessage).build();
            sendByDataChannel("send cg cgsdkmsg", ByteBuffer.wrap(message.toByteArray()));
        } catch (JSONException e) {
            CGLog.e(NAME, "sendChannelData failed: " + e);
        }
    }

    public void sendCopiedText(final String text) {
        ImeMessage imeMessage = ImeMessage.newBuilder()
                .setAction(ImeMessage.ImeAction.CLIPBOARD)
                .setClipboardData(ImeMessage.ClipboardData.newBuilder().setText(text).build())
                .build();

        final InputMessage message = InputMessage.newBuilder().setVersion(1).setImeMsg(imeMessage).build();
        sendByDataChannel("send cg copied text", ByteBuffer.wrap(message.toByteArray()));
    }

    @Override
    public boolean isEnableSendLog() {
        return true;
    }

    /**
     * Posts the build and send to the handler thread; the level, fps and bitrate values go into a
     * PlayParamsMessage unchanged.
     */
    public void sendBitrateRange(final byte level, final short fps, final short minBitrate, final short maxBitrate) {
        if (null == mRtcHandler) {
            CGLog.w(TAG, "send bitrate range: " + level + " " + fps + " " + minBitrate + " "
                    + maxBitrate + " ignored caused by rtc handler is null");
            return;
        }

        mRtcHandler.post(new Runnable() {
            @Override
            public void run() {
                PlayParamsMessage playParamsMessage = PlayParamsMessage.newBuilder()
                                .setLevel(level)
                                .setFps(fps)
                                .setMinBitrate(minBitrate)
                                .setMaxBitrate(maxBitrate)
                                .build();

                final InputMessage message = InputMessage.newBuilder()
                        .setVersion(1)
                        .setPlayParamsMsg(playParamsMessage)
                        .build();
                sendByDataChannel("send bitrate range " + message.toString(), ByteBuffer.wrap(message.toByteArray()));
            }
        });
    }

    /**
     * Called through the TcgProtocol listener; builds a FOCUS mouse message and sends it on the
     * calling thread.
     */
    @Override
    public void onSendInputFocus(MouseMessage.FocusData.FocusState focusState) {
        final MouseMessage mouseMessage = MouseMessage.newBuilder()
                .setAction(MouseMessage.MouseAction.FOCUS)
                .setMouseVirtualKey(0)
                .setFocusData(MouseMessage.FocusData.newBuilder().setFocusState(focusState).build())
                .build();
        final InputMessage message = InputMessage.newBuilder().setVersion(1).setMouseMsg(mouseMessage).build();
        sendByDataChannel("send input focus " + focusState, ByteBuffer.wrap(message.toByteArray()));
    }

    /**
     * Packs [action, buttonId, x, y], so action picks the branch in onSendRawMouseEvent: 72 or 73
     * for a button, 75 for wheel, 74 would expect the move layout.
     */
    public void sendMouseAction(final int buttonId, final byte action, final int x, final int y) {
        mRtcHandler.sendMessage(mRtcHandler.obtainMessage(WHAT_RAW_MOUSE_EVENT, new int[]{action, buttonId, x, y}));
    }

    /**
     * Code 75 routes to the wheel branch, which scales x and y by the ratios.
     */
    public void sendMouseWheel(final int delta, final int x, final int y) {
        mRtcHandler.sendMessage(mRtcHandler.obtainMessage(WHAT_RAW_MOUSE_EVENT, new int[]{75, delta, x, y}));
    }

    /**
     * Queues a copy so the caller may recycle its event; the handler recycles the copy after
     * sending.
     */
    public void sendMouseMove(MotionEvent event) {
        mRtcHandler.sendMessage(mRtcHandler.obtainMessage(WHAT_OBJ_MOUSE_EVENT, MotionEvent.obtain(event)));
    }

    /**
     * Sends the buffer as given, without wrapping it in an InputMessage.
     */
    public void sendGamePadData(ByteBuffer byteBuffer) {
        sendByDataChannel("send game pad data", byteBuffer);
    }

    /**
     * Copies the event before queuing because the handler recycles what it receives.
     */
    public void sendTouchEvent(MotionEvent motionEvent) {
        if (null == mRtcHandler) {
            CGLog.w(TAG, "send touch event: " + motionEvent + " ignored caused by rtc handler is null");
            return;
        }

        final Message message = mRtcHandler.obtainMessage(WHAT_TOUCH_EVENT, MotionEvent.obtain(motionEvent));
        mRtcHandler.sendMessage(message);
    }

    /**
     * The KeyEvent is queued as is, not copied; state rides in arg1 and the key code in arg2.
     */
    public void sendKeyAction(final int virtualKeyCode, final KeyEvent event, final byte state) {
        mRtcHandler.sendMessage(mRtcHandler.obtainMessage(WHAT_KEY_BOARD_EVENT, state, virtualKeyCode, event));
    }

    /**
     * Drops events until setSize has produced non-zero ratios, since every frame coordinate would
     * otherwise scale to 0.
     */
    public void sendTouchMouseEvent(final MotionEvent motionEvent) {
        if (mWidthRatio == 0) {
            CGLog.w(NAME, "frame renderer width ratio is 0");
            return;
        }

        if (mHeightRatio == 0) {
            CGLog.w(NAME, "frame renderer height ratio is 0");
            return;
        }

        if (null == mRtcHandler) {
            CGLog.w(TAG, "send mouse event: " + motionEvent + " ignored caused by rtc handler is null");
            return;
        }

        mRtcHandler.sendMessage(mRtcHandler.obtainMessage(WHAT_TOUCH_MOUSE_EVENT, MotionEvent.obtain(motionEvent)));
    }
}
