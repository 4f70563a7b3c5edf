/*
 * Decodes each buffer as a protobuf InputMessage and forwards input-method, voice, joystick-motor
 * and cursor events to the listener. Other body cases are ignored, and unparsable buffers are
 * logged as a hex dump. setSize stores frame-to-renderer ratios that the cursor path uses to scale
 * sizes and positions. The cursor path also keeps the last capture flag and image between calls,
 * so the listener hears only about changes.
 */
package com.tencent.gamematrix.xfcg.yjp.message;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.protobuf.InvalidProtocolBufferException;
import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.gmcg.base.utils.CGStringUtil;
import com.tencent.tcg.protocol.InputProto;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

class ProtobufMessageProcessor implements MessageProcessor {

    private static final String TAG = "ProtobufMessage";

    @NonNull
    private final MessageChannel.Listener mListener;

    /**
     * Frame size divided by renderer size. The ratio is 0 until setSize runs or when a renderer
     * dimension is 0, and a 0 ratio leaves cursor values unscaled.
     */
    private float mWidthRatio;
    private float mHeightRatio;

    public ProtobufMessageProcessor(@NonNull MessageChannel.Listener listener) {
        mListener = listener;
    }

    @Override
    public void setSize(int rendererWidth, int rendererHeight, int frameWidth, int frameHeight) {
        // Example: a 1280 x 720 renderer with a 1920 x 1080 frame gives 1.5 for both ratios.
        mWidthRatio = rendererWidth == 0 ? 0 : (float) (frameWidth) / rendererWidth;
        CGLog.i(TAG, "width ratio = " + mWidthRatio);
        mHeightRatio = rendererHeight == 0 ? 0 : (float) (frameHeight) / rendererHeight;
        CGLog.i(TAG, "height ratio = " + mHeightRatio);
    }

    @Override
    public void process(ByteBuffer data) {
        try {
            InputProto.InputMessage message = InputProto.InputMessage.parseFrom(data);
            CGLog.v(TAG, "receive protobuf input message: " + message);

            switch (message.getMessageBodyCase()) {
                case IME_MSG:
                    onImeMessage(message.getImeMsg());
                    break;
                case VOICE_INPUT_MSG:
                    onVoiceInputMessage(message.getVoiceInputMsg());
                    break;
                case JOYSTICK_MSG:
                    onJoystickMessage(message.getJoystickMsg());
                    break;
                case CURSOR_MSG:
                    onCursorMessage(message.getCursorMsg());
                    break;
            }

        } catch (InvalidProtocolBufferException e) {
            StringWriter stringWriter = new StringWriter();
            PrintWriter writer = new PrintWriter(stringWriter);
            e.printStackTrace(writer);
            // Rewinds so the dump covers the buffer from its start, whatever position the parse
            // attempt left. Only parse errors are caught here.
            data.rewind();
            byte[] dump = new byte[data.remaining()];
            data.get(dump);
            CGLog.e(TAG, stringWriter + "\ninvalid protobuf:\n" + CGStringUtil.bytesToHex(dump));
        }
    }

    private void onImeMessage(InputProto.ImeMessage message) {
        CGLog.v(TAG, "ime: " + message);

        switch (message.getMessageDataCase()) {
            case INPUT_STATE:
                InputProto.ImeMessage.InputState state = message.getInputState();
                // Input states other than these three are ignored.
                switch (state.getInputState()) {
                    case CONNECTED:
                        mListener.onInputConnected();
                        break;
                    case START:
                        mListener.onInputStart();
                        break;
                    case FINISH:
                        mListener.onInputFinish();
                        break;
                }
                break;

            case CLIPBOARD_DATA:
                InputProto.ImeMessage.ClipboardData clipboard = message.getClipboardData();
                mListener.onInputClipboard(clipboard.getText());
                break;
        }
    }

    private void onVoiceInputMessage(InputProto.VoiceInputMessage message) {
        CGLog.v(TAG, "voice: " + message.toString() + " switch:" + message.getOn());
        // Any nonzero value turns voice input on.
        mListener.onVoiceSwitch(message.getOn() != 0);
    }

    private void onJoystickMessage(InputProto.JoystickMessage message) {
        CGLog.v(TAG, "joystick: " + message);
        if (message.getMessageDataCase() == InputProto.JoystickMessage.MessageDataCase.MOTOR_DATA) {
            InputProto.JoystickMessage.JoystickMotorData joystickMotorData = message.getMotorData();
            mListener.onJoystickMotorData(joystickMotorData);
        }
    }

    /**
     * Last reported capture state and cursor image. Both start as null, so the first cursor
     * message always reports.
     */
    Boolean preCursorCapture = null;
    String preCursorImg = null;

    private void onCursorMessage(InputProto.CursorMessage message) {
        CGLog.v(TAG, "cursor: " + message);
        // A lock value of 0 means captured; any other value means released.
        boolean isCapture = message.getLock() == 0;
        String img = message.getImg();
        int x = message.getX();
        int y = message.getY();
        int width = message.getWidth();
        int height = message.getHeight();
        // The cursor image is re-sent when either the image or the capture state changed, so
        // toggling capture with the same image repeats it. It is reported only for a non-empty
        // image with positive size, but preCursorImg is updated either way.
        if (preCursorCapture == null || preCursorCapture != isCapture
                || preCursorImg == null || !preCursorImg.equals(img)) {
            if (!TextUtils.isEmpty(img) && width > 0 && height > 0) {
                CGLog.i(TAG, "call onMouseCursor");
                if (mWidthRatio > 0 && mHeightRatio > 0) {
                    // Frame coordinates are divided by the ratios to get renderer coordinates.
                    // With ratio 1.5, a cursor 48 wide at x 300 becomes 32 wide at x 200.
                    mListener.onMouseCursor(img, width / mWidthRatio, height / mHeightRatio, x / mWidthRatio, y / mHeightRatio);
                } else {
                    mListener.onMouseCursor(img, width, height, x, y);
                }
            }
            preCursorImg = img;
        }
        // Capture is reported only for its first value and on each change.
        if (preCursorCapture == null || preCursorCapture != isCapture) {
            CGLog.i(TAG, "call onMouseCapture: " + isCapture);
            mListener.onMouseCapture(isCapture);
            preCursorCapture = isCapture;
        }
    }
}
