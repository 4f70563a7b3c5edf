/*
 * Turns joystick drags into gamepad axis motion. Each instance owns two slots of the shared
 * GamepadConstant.AXIS_VALUES array, writes the stick's x and y there, and sends a motion event
 * built from all eight axes through the DcMsgSender. Because the array is shared, every send also
 * carries the current values of the other stick and of the button slots. A release writes zeros
 * and sends once more, and attaching clears every slot.
 */
package com.tencent.gamematrix.gmcg.sdk.view.overlay.control.widget.handler.impl;

import androidx.annotation.NonNull;

import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.gmcg.sdk.event.DcMsgSender;
import com.tencent.gamematrix.gmcg.sdk.view.overlay.control.widget.GamepadJoystickType;
import com.tencent.gamematrix.gmcg.sdk.view.overlay.control.widget.handler.JoystickEventHandler;
import com.tencent.gamematrix.xfcg.api.gamepad.utils.GamePadEventHelper;

import java.util.List;

public class GamepadJoystickEventHandler implements JoystickEventHandler {

    private final static String TAG = GamepadJoystickEventHandler.class.getSimpleName();

    private final int mIndexX;
    private final int mIndexY;
    private final boolean mIsUseProtobuf;
    @NonNull
    private final DcMsgSender mDcMsgSender;

    public GamepadJoystickEventHandler(GamepadJoystickType gamepadJoystickType,
                                       boolean isUseProtobuf,
                                       @NonNull DcMsgSender dcMsgSender) {
        // 索引指向 GamepadConstant.AXIS_VALUES 中左/右摇杆的两个轴
        if (gamepadJoystickType == GamepadJoystickType.LEFT) {
            mIndexX = 0;
            mIndexY = 1;
        } else {
            mIndexX = 2;
            mIndexY = 3;
        }
        mIsUseProtobuf = isUseProtobuf;
        mDcMsgSender = dcMsgSender;
    }

    private void sendMotion() {
        // The protobuf flag is a static setting on GamePadEventHelper that the key handler also
        // sets, so it is set again before each build.
        GamePadEventHelper.setUseProtobuf(mIsUseProtobuf);
        mDcMsgSender.send(
                GamePadEventHelper.getGamepadMotionEvent(
                        GamepadConstant.getVirtualMotionEvent(GamepadConstant.AXIS_TYPES, GamepadConstant.AXIS_VALUES),
                        GamepadConstant.getPlayerId(), true)
        );
    }

    @Override
    public void onAttachedToWindow() {
        CGLog.d(TAG, "onAttachedToWindow");
        // Clears all eight slots, not only this stick's two, so attaching one stick also resets
        // the other stick and the button values.
        GamepadConstant.clearAxisState();
    }

    @Override
    public void onDrag(float x, float y, float distance, float angle, int pos_x, int pos_y, List<Integer> keyCodesMap) {
        CGLog.d(TAG, "onDrag: x=" + x + ", y=" + y + ", degrees=" + distance + ", offset=" + angle + ", sensitivityX=" + pos_x + ", sensitivityY=" + pos_y);
        // x and y are stored exactly as given, with no scaling or clamping here.
        GamepadConstant.AXIS_VALUES[mIndexX] = x;
        GamepadConstant.AXIS_VALUES[mIndexY] = y;
        sendMotion();
    }

    @Override
    public void onUp() {
        CGLog.d(TAG, "onUp");
        // Zeroing both axes before the final send reports the stick back at its center.
        GamepadConstant.AXIS_VALUES[mIndexX] = 0;
        GamepadConstant.AXIS_VALUES[mIndexY] = 0;
        sendMotion();
    }
}
