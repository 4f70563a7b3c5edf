/*
 * Forwards gamepad motion events as motion messages and also synthesizes D-pad key presses and
 * releases from the hat axes. Every event first sends the helper's motion buffer, if one was
 * built, and then runs supplementKey. supplementKey compares the hat values with four per-handler
 * flags and emits key-down (0) and key-up (1) messages only on changes. The flags are shared by
 * every device that reaches this handler, since no device or player key is kept. onMotionEvent
 * always reports HANDLED_SUCCESS.
 */
package com.tencent.gamematrix.gmcg.sdk.localdevice.event.handler.impl;

import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.gmcg.sdk.event.DcMsgSender;
import com.tencent.gamematrix.gmcg.sdk.localdevice.event.handler.HandlerResult;
import com.tencent.gamematrix.gmcg.sdk.localdevice.event.handler.MotionEventHandler;
import com.tencent.gamematrix.xfcg.api.gamepad.utils.GamePadEventHelper;

import java.nio.ByteBuffer;

/**
 * 移动手机端，手柄场景下的motionEvent处理器
 */
public class MobileGamepadMotionEventHandler implements MotionEventHandler {

    private final boolean isUseProtobuf;
    private final DcMsgSender dcMsgSender;
    private final int valueType = 3;
    private boolean mIsLTPress = false;
    private boolean mIsRTPress = false;
    /**
     * The four D-pad flags record which synthetic D-pad keys have been sent down and not yet up.
     * Pressing one direction on an axis first releases the opposite one, so at most one flag per
     * axis is true.
     */
    private boolean mIsPressedDpadLeft = false;
    private boolean mIsPressedDpadRight = false;
    private boolean mIsPressedDpadUp = false;
    private boolean mIsPressedDpadDown = false;

    public MobileGamepadMotionEventHandler(boolean isUseProtobuf, DcMsgSender dcMsgSender) {
        this.isUseProtobuf = isUseProtobuf;
        this.dcMsgSender = dcMsgSender;
    }

    /**
     * Edge detector for the hat axes: a key is sent only when the hat value differs from what the
     * flags say. Values other than exactly -1, 0 or 1 change nothing. The releases run before the
     * presses, so a hat moving from one side to center sends only the key-up for that side.
     */
    private void supplementKey(MotionEvent event) {
        float lt = event.getAxisValue(MotionEvent.AXIS_LTRIGGER);
        float rt = event.getAxisValue(MotionEvent.AXIS_RTRIGGER);
        float fhatx = event.getAxisValue(MotionEvent.AXIS_HAT_X);
        float fhaty = event.getAxisValue(MotionEvent.AXIS_HAT_Y);
        CGLog.d("processTrigger lt = " + lt + ", rt = " + rt
                + ", fhatx = " + fhatx + ", fhaty = " + fhaty);
        // Hat X back at center releases whichever horizontal key is held. The else-if is enough
        // because the two horizontal flags are never both true.
        if (fhatx == 0.0f) {
            if (mIsPressedDpadLeft) {
                dcMsgSender.send(GamePadEventHelper.getGamepadKeyEvent(valueType, event.getDeviceId(), InputDevice.SOURCE_GAMEPAD, KeyEvent.KEYCODE_DPAD_LEFT, 1, true));
                mIsPressedDpadLeft = false;
            } else if (mIsPressedDpadRight) {
                dcMsgSender.send(GamePadEventHelper.getGamepadKeyEvent(valueType, event.getDeviceId(), InputDevice.SOURCE_GAMEPAD, KeyEvent.KEYCODE_DPAD_RIGHT, 1, true));
                mIsPressedDpadRight = false;
            }
        }

        if (fhaty == 0.0f) {
            if (mIsPressedDpadUp) {
                dcMsgSender.send(GamePadEventHelper.getGamepadKeyEvent(valueType, event.getDeviceId(), InputDevice.SOURCE_GAMEPAD, KeyEvent.KEYCODE_DPAD_UP, 1, true));
                mIsPressedDpadUp = false;
            } else if (mIsPressedDpadDown) {
                dcMsgSender.send(GamePadEventHelper.getGamepadKeyEvent(valueType, event.getDeviceId(), InputDevice.SOURCE_GAMEPAD, KeyEvent.KEYCODE_DPAD_DOWN, 1, true));
                mIsPressedDpadDown = false;
            }
        }

        // All four press branches form one else-if chain, so one event presses at most one
        // direction. Example: from rest, hat (-1,-1) sends LEFT down only. UP is pressed on a
        // later event that still reads -1 on Y, because the LEFT branch is then skipped, its flag
        // already being true.
        if (fhatx == -1.0f && !mIsPressedDpadLeft) {
            // Moving straight from right to left sends RIGHT up before LEFT down, so the receiver
            // never sees both held.
            if (mIsPressedDpadRight) {
                dcMsgSender.send(GamePadEventHelper.getGamepadKeyEvent(valueType, event.getDeviceId(), InputDevice.SOURCE_GAMEPAD, KeyEvent.KEYCODE_DPAD_RIGHT, 1, true));
                mIsPressedDpadRight = false;
            }
            dcMsgSender.send(GamePadEventHelper.getGamepadKeyEvent(valueType, event.getDeviceId(), InputDevice.SOURCE_GAMEPAD, KeyEvent.KEYCODE_DPAD_LEFT, 0, true));
            mIsPressedDpadLeft = true;
        } else if (fhatx == 1.0f && !mIsPressedDpadRight) {
            if (mIsPressedDpadLeft) {
                dcMsgSender.send(GamePadEventHelper.getGamepadKeyEvent(valueType, event.getDeviceId(), InputDevice.SOURCE_GAMEPAD, KeyEvent.KEYCODE_DPAD_LEFT, 1, true));
                mIsPressedDpadLeft = false;
            }
            dcMsgSender.send(GamePadEventHelper.getGamepadKeyEvent(valueType, event.getDeviceId(), InputDevice.SOURCE_GAMEPAD, KeyEvent.KEYCODE_DPAD_RIGHT, 0, true));
            mIsPressedDpadRight = true;
        } else if (fhaty == -1.0f && !mIsPressedDpadUp) {
            if (mIsPressedDpadDown) {
                dcMsgSender.send(GamePadEventHelper.getGamepadKeyEvent(valueType, event.getDeviceId(), InputDevice.SOURCE_GAMEPAD, KeyEvent.KEYCODE_DPAD_DOWN, 1, true));
                mIsPressedDpadDown = false;
            }
            dcMsgSender.send(GamePadEventHelper.getGamepadKeyEvent(valueType, event.getDeviceId(), InputDevice.SOURCE_GAMEPAD, KeyEvent.KEYCODE_DPAD_UP, 0, true));
            mIsPressedDpadUp = true;
        } else if (fhaty == 1.0f && !mIsPressedDpadDown) {
            if (mIsPressedDpadUp) {
                dcMsgSender.send(GamePadEventHelper.getGamepadKeyEvent(valueType, event.getDeviceId(), InputDevice.SOURCE_GAMEPAD, KeyEvent.KEYCODE_DPAD_UP, 1, true));
                mIsPressedDpadUp = false;
            }
            dcMsgSender.send(GamePadEventHelper.getGamepadKeyEvent(valueType, event.getDeviceId(), InputDevice.SOURCE_GAMEPAD, KeyEvent.KEYCODE_DPAD_DOWN, 0, true));
            mIsPressedDpadDown = true;
        }
    }

    /**
     * setUseProtobuf runs before supplementKey, so the synthetic D-pad messages are built in the
     * same mode as the motion message.
     */
    @Override
    public HandlerResult onMotionEvent(MotionEvent event) {
        GamePadEventHelper.setUseProtobuf(isUseProtobuf);
        // The raw Android device id is used as the identifier here, with no player mapping.
        ByteBuffer gamepadMotionEvent = GamePadEventHelper.getGamepadMotionEvent(event, valueType, event.getDeviceId(), true);
        if (gamepadMotionEvent != null) {
            dcMsgSender.send(gamepadMotionEvent);
        }
        // Runs even when no motion buffer was built, so D-pad edges are still reported.
        supplementKey(event);
        return HandlerResult.HANDLED_SUCCESS;
    }
}
