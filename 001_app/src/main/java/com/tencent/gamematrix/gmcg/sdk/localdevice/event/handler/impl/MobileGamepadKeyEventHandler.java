/*
 * Turns Android key presses and releases into gamepad key messages and sends them through
 * DcMsgSender. Each message is built by GamePadEventHelper and tagged with the raw Android device
 * id. Both callbacks follow the same steps in order: choose the source, choose the key code, set
 * the helper's protobuf mode, build the buffer, then send it. The returned result only reports
 * whether a message went out, and this class never returns NOT_HANDLED.
 */
package com.tencent.gamematrix.gmcg.sdk.localdevice.event.handler.impl;

import android.view.InputDevice;
import android.view.KeyEvent;

import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.gmcg.sdk.event.DcMsgSender;
import com.tencent.gamematrix.gmcg.sdk.localdevice.event.handler.HandlerResult;
import com.tencent.gamematrix.gmcg.sdk.localdevice.event.handler.KeyEventHandler;
import com.tencent.gamematrix.xfcg.api.gamepad.utils.GamePadEventHelper;
import com.tencent.gamematrix.xfcg.api.gamepad.utils.InputUtils;

import java.nio.ByteBuffer;

public class MobileGamepadKeyEventHandler implements KeyEventHandler {

    private final boolean isUseProtobuf;
    private final DcMsgSender dcMsgSender;
    /**
     * Passed unchanged as the first argument of every GamePadEventHelper call in this class.
     */
    private final int valueType = 3;

    public MobileGamepadKeyEventHandler(boolean isUseProtobuf, DcMsgSender dcMsgSender) {
        this.isUseProtobuf = isUseProtobuf;
        this.dcMsgSender = dcMsgSender;
    }

    @Override
    public HandlerResult onKeyDown(int keyCode, KeyEvent event) {
        CGLog.i("onKeyDown keycode = " + keyCode);
        int source = event.getSource();
        CGLog.i(" source: " + source);
        /**
          如果是TV上报的键值，source设置为InputDevice.SOURCE_DPAD
         */
        if (InputUtils.isTvKeyCode(keyCode)) {
            // Only the local copy changes, so the KeyEvent itself keeps its real source.
            source = InputDevice.SOURCE_DPAD;
        }
        /**
         * 有些设备返回keycode为0, 这里用scancode代替keycode
         */
        int realKeyCode;
        if (keyCode == 0) {
            realKeyCode = event.getScanCode();
        } else {
            realKeyCode = keyCode;
        }
        // The protobuf flag is set on the shared helper right before each build, so the message
        // uses this handler's mode even if another handler changed the flag in between.
        GamePadEventHelper.setUseProtobuf(isUseProtobuf);

        // Uses the Android device id directly, with no player mapping. The fifth argument is 0
        // here and 1 in onKeyUp, which is the only difference between the two paths.
        ByteBuffer gamepadKeyEvent = GamePadEventHelper.getGamepadKeyEvent(valueType, event.getDeviceId(), source, realKeyCode, 0, true);
        if (gamepadKeyEvent != null) {
            dcMsgSender.send(gamepadKeyEvent);
            return HandlerResult.HANDLED_SUCCESS;
        }
        // A null buffer means nothing was sent, yet the key still counts as handled.
        return HandlerResult.HANDLED_FAILED;
    }

    @Override
    public HandlerResult onKeyUp(int keyCode, KeyEvent event) {
        CGLog.d("onKeyUp keycode = " + keyCode);
        int source = event.getSource();
        CGLog.i(" source: " + source);
        /**
         如果是TV上报的键值，source设置为InputDevice.SOURCE_DPAD
         */
        if (InputUtils.isTvKeyCode(keyCode)) {
            source = InputDevice.SOURCE_DPAD;
        }

        /**
         * 有些设备返回keycode为0, 这里用scancode代替keycode
         */
        int realKeyCode;
        if (keyCode == 0) {
            realKeyCode = event.getScanCode();
        } else {
            realKeyCode = keyCode;
        }
        GamePadEventHelper.setUseProtobuf(isUseProtobuf);
        // Same build as onKeyDown except the fifth argument is 1. A down/up pair for one key
        // therefore differs only in that value.
        ByteBuffer gamepadKeyEvent = GamePadEventHelper.getGamepadKeyEvent(valueType, event.getDeviceId(), source, realKeyCode, 1, true);
        if (gamepadKeyEvent != null) {
            dcMsgSender.send(gamepadKeyEvent);
            return HandlerResult.HANDLED_SUCCESS;
        }
        return HandlerResult.HANDLED_FAILED;
    }
}
