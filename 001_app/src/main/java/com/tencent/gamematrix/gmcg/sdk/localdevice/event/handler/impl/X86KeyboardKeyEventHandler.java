/*
 * Turns Android keyboard presses into keyboard key events and sends them through the DcMsgSender.
 * onKeyDown and onKeyUp each drop events whose source is not the keyboard. They convert the
 * Android key code with KeycodeConverter, build a GmCgKeyEvent with action 0 for down or 1 for up,
 * send it, and recycle it. Auto-repeated downs are answered without sending, so the receiver sees
 * one down per press.
 */
package com.tencent.gamematrix.gmcg.sdk.localdevice.event.handler.impl;

import android.view.InputDevice;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import com.tencent.gamematrix.gmcg.api.GmCgInputDeviceSource;
import com.tencent.gamematrix.gmcg.api.GmCgKeyActionType;
import com.tencent.gamematrix.gmcg.api.GmCgKeyEvent;
import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.gmcg.sdk.event.DcMsgSender;
import com.tencent.gamematrix.gmcg.sdk.localdevice.event.handler.HandlerResult;
import com.tencent.gamematrix.gmcg.sdk.localdevice.event.handler.KeyEventHandler;
import com.tencent.gamematrix.xfcg.api.gamepad.utils.KeycodeConverter;

public class X86KeyboardKeyEventHandler implements KeyEventHandler {
    private final DcMsgSender dcMsgSender;

    public X86KeyboardKeyEventHandler(DcMsgSender dcMsgSender) {
        this.dcMsgSender = dcMsgSender;
    }

    @NonNull
    private GmCgKeyEvent getGmCgKeyEventForKeyboard(int keyCode, @GmCgKeyActionType int action) {
        return new GmCgKeyEvent.Builder()
                .setDeviceSource(GmCgInputDeviceSource.SOURCE_KEYBOARD)
                .setKeyAction(action)
                .setKeyCode(keyCode)
                .build();
    }

    @Override
    public HandlerResult onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Exact equality: an event whose source carries any bits besides the keyboard's gets
        // NOT_HANDLED here.
        if (keyEvent.getSource() != InputDevice.SOURCE_KEYBOARD) {
            return HandlerResult.NOT_HANDLED;
        }

        // A held key reports success without sending again. The matching up is still sent from
        // onKeyUp.
        if (keyEvent.getRepeatCount() > 0) {
            return HandlerResult.HANDLED_SUCCESS;
        }

        final int windowsKeyCode = KeycodeConverter.toWindowsKeyCode(keyCode);
        // A converted code of 0 counts as a failed conversion: nothing is sent and the caller gets
        // HANDLED_FAILED.
        if (windowsKeyCode == 0) {
            CGLog.w("transfer to windows keycode failed:" + keyCode);
            return HandlerResult.HANDLED_FAILED;
        }
        // 0: key down
        final GmCgKeyEvent gmCgKeyEvent = getGmCgKeyEventForKeyboard(windowsKeyCode, 0);
        dcMsgSender.send(gmCgKeyEvent);
        // The event is recycled right after sending, so it must not be kept or used past this
        // point.
        gmCgKeyEvent.recycle();

        return HandlerResult.HANDLED_SUCCESS;
    }

    @Override
    public HandlerResult onKeyUp(int keyCode, KeyEvent keyEvent) {
        // Unlike onKeyDown there is no repeat check, so every up with a convertible code is sent.
        if (keyEvent.getSource() != InputDevice.SOURCE_KEYBOARD) {
            return HandlerResult.NOT_HANDLED;
        }
        final int windowsKeyCode = KeycodeConverter.toWindowsKeyCode(keyCode);
        if (windowsKeyCode == 0) {
            CGLog.w("transfer to windows keycode failed:" + keyCode);
            return HandlerResult.HANDLED_FAILED;
        }
        // 1: key up
        final GmCgKeyEvent gmCgKeyEvent = getGmCgKeyEventForKeyboard(windowsKeyCode, 1);
        dcMsgSender.send(gmCgKeyEvent);
        gmCgKeyEvent.recycle();
        return HandlerResult.HANDLED_SUCCESS;
    }
}
