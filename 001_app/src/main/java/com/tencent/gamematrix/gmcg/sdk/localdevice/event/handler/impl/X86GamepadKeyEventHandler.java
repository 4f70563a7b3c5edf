/*
 * Same key path as the mobile key handler, except that each message is tagged with a player id.
 * That id comes from DeviceIdToPlayerIdMapper rather than the raw Android device id. Each callback
 * picks the source, replaces a 0 key code with the scan code, looks up the player, sets the shared
 * helper's protobuf mode, then builds and sends the key message. The fifth helper argument is 0
 * for key-down and 1 for key-up. A null buffer yields HANDLED_FAILED and a sent one yields
 * HANDLED_SUCCESS. NOT_HANDLED is never returned, so this handler claims every key event passed to
 * it.
 */
package com.tencent.gamematrix.gmcg.sdk.localdevice.event.handler.impl;

import android.view.InputDevice;
import android.view.KeyEvent;

import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.gmcg.sdk.event.DcMsgSender;
import com.tencent.gamematrix.gmcg.sdk.localdevice.event.handler.HandlerResult;
import com.tencent.gamematrix.gmcg.sdk.localdevice.event.handler.KeyEventHandler;
import com.tencent.gamematrix.gmcg.sdk.localdevice.input.DeviceIdToPlayerIdMapper;
import com.tencent.gamematrix.xfcg.api.gamepad.utils.GamePadEventHelper;
import com.tencent.gamematrix.xfcg.api.gamepad.utils.InputUtils;

import java.nio.ByteBuffer;

/**
 * X86架构上，手柄场景下的keyEvent处理器
 */
public class X86GamepadKeyEventHandler implements KeyEventHandler {

    private final String TAG = X86GamepadKeyEventHandler.class.getSimpleName();

    private final boolean isUseProtobuf;
    private final DcMsgSender dcMsgSender;
    /**
     * Passed unchanged as the first argument of every GamePadEventHelper call in this class.
     */
    private final int valueType = 3;
    /**
     * Shared lookup from Android device id to player id. It must be the same mapper the matching
     * motion handler uses, so keys and axes from one controller land on one player.
     */
    private final DeviceIdToPlayerIdMapper deviceIdToPlayerIdMapper;

    public X86GamepadKeyEventHandler(boolean isUseProtobuf, DcMsgSender dcMsgSender, DeviceIdToPlayerIdMapper deviceIdToPlayerIdMapper) {
        this.isUseProtobuf = isUseProtobuf;
        this.dcMsgSender = dcMsgSender;
        this.deviceIdToPlayerIdMapper = deviceIdToPlayerIdMapper;
    }

    @Override
    public HandlerResult onKeyDown(int keyCode, KeyEvent event) {
        CGLog.d(TAG, "onKeyDown keycode = " + keyCode);
        int source = event.getSource();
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
        // The player id replaces the device id in the message, which lets several controllers be
        // told apart on the receiving side.
        int playerId = deviceIdToPlayerIdMapper.getPlayerId(event.getDeviceId());

        // Set on the shared helper right before the build, so this handler's protobuf mode applies
        // even if another handler changed it.
        GamePadEventHelper.setUseProtobuf(isUseProtobuf);
        ByteBuffer gamepadKeyEvent = GamePadEventHelper.getGamepadKeyEvent(valueType, playerId, source, realKeyCode, 0, true);
        if (gamepadKeyEvent != null) {
            dcMsgSender.send(gamepadKeyEvent);
            return HandlerResult.HANDLED_SUCCESS;
        }
        // No message was built, so the event is reported as handled but failed.
        return HandlerResult.HANDLED_FAILED;
    }

    @Override
    public HandlerResult onKeyUp(int keyCode, KeyEvent event) {
        CGLog.d(TAG, "onKeyUp keycode = " + keyCode);
        int source = event.getSource();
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
        // Same lookup as in onKeyDown, so a key's down and up messages carry the same player id as
        // long as the mapping does not change in between.
        int playerId = deviceIdToPlayerIdMapper.getPlayerId(event.getDeviceId());
        GamePadEventHelper.setUseProtobuf(isUseProtobuf);
        // The fifth argument is 1 here and 0 in onKeyDown, which is the only difference between
        // the two messages.
        ByteBuffer gamepadKeyEvent = GamePadEventHelper.getGamepadKeyEvent(valueType, playerId, source, realKeyCode, 1, true);
        if (gamepadKeyEvent != null) {
            dcMsgSender.send(gamepadKeyEvent);
            return HandlerResult.HANDLED_SUCCESS;
        }
        return HandlerResult.HANDLED_FAILED;
    }
}
