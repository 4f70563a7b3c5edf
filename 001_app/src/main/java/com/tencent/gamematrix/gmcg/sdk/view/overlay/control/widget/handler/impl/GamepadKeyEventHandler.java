/*
 * Sends gamepad button presses and releases through the DcMsgSender, and mirrors four buttons into
 * GamepadConstant.AXIS_VALUES slots 4 to 7. In the key event, value 0 marks a press and 1 a
 * release. Nothing in this class sends a motion event itself, so the mirrored slot values go out
 * only with the next motion send elsewhere, such as a joystick drag.
 */
package com.tencent.gamematrix.gmcg.sdk.view.overlay.control.widget.handler.impl;

import android.view.KeyEvent;

import androidx.annotation.NonNull;

import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.gmcg.sdk.event.DcMsgSender;
import com.tencent.gamematrix.gmcg.sdk.view.overlay.control.widget.handler.KeyEventHandler;
import com.tencent.gamematrix.xfcg.api.gamepad.utils.GamePadEventHelper;

public class GamepadKeyEventHandler implements KeyEventHandler {

    private final static String TAG = GamepadKeyEventHandler.class.getSimpleName();

    private final boolean mIsUseProtobuf;
    @NonNull
    private final DcMsgSender mDcMsgSender;

    public GamepadKeyEventHandler(boolean isUseProtobuf, @NonNull DcMsgSender dcMsgSender) {
        mIsUseProtobuf = isUseProtobuf;
        mDcMsgSender = dcMsgSender;
    }

    /**
     * 按键按下：发送按键事件，并将部分按键对应的轴值 (AXIS_VALUES[4]~[7]) 置为 1
     */
    @Override
    public void onKeyDown(int keyCode) {
        CGLog.d(TAG, "onKeyDown");
        // Sets the static protobuf flag again before each build, since the joystick handler shares
        // it.
        GamePadEventHelper.setUseProtobuf(mIsUseProtobuf);
        mDcMsgSender.send(GamePadEventHelper
                .getGamepadKeyEvent(GamepadConstant.GAMEPAD_VALUE_TYPE, GamepadConstant.getPlayerId(), GamepadConstant.GAMEPAD_SOURCE, keyCode, 0, true));
        // The key event is sent before the axis slot is written, and other key codes leave the
        // axes untouched. For example, L2 sets slot 4, which AXIS_TYPES pairs with type 10.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BUTTON_L2:
                GamepadConstant.AXIS_VALUES[4] = 1f;
                break;
            case KeyEvent.KEYCODE_BUTTON_R2:
                GamepadConstant.AXIS_VALUES[5] = 1f;
                break;
            case KeyEvent.KEYCODE_BUTTON_THUMBL:
                GamepadConstant.AXIS_VALUES[6] = 1f;
                break;
            case KeyEvent.KEYCODE_BUTTON_THUMBR:
                GamepadConstant.AXIS_VALUES[7] = 1f;
                break;
        }
    }

    /**
     * 按键抬起：发送按键事件，并将对应的轴值恢复为 0
     */
    @Override
    public void onKeyUp(int keyCode) {
        CGLog.d(TAG, "onKeyUp");
        GamePadEventHelper.setUseProtobuf(mIsUseProtobuf);
        mDcMsgSender.send(GamePadEventHelper
                .getGamepadKeyEvent(GamepadConstant.GAMEPAD_VALUE_TYPE, GamepadConstant.getPlayerId(), GamepadConstant.GAMEPAD_SOURCE, keyCode, 1, true));
        // Mirrors onKeyDown: the matching slot is written back to 0 whether or not a press came
        // first.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BUTTON_L2:
                GamepadConstant.AXIS_VALUES[4] = 0f;
                break;
            case KeyEvent.KEYCODE_BUTTON_R2:
                GamepadConstant.AXIS_VALUES[5] = 0f;
                break;
            case KeyEvent.KEYCODE_BUTTON_THUMBL:
                GamepadConstant.AXIS_VALUES[6] = 0f;
                break;
            case KeyEvent.KEYCODE_BUTTON_THUMBR:
                GamepadConstant.AXIS_VALUES[7] = 0f;
                break;
        }
    }
}
