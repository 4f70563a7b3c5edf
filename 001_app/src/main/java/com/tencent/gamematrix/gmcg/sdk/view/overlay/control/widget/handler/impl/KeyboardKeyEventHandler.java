/*
 * Forwards each key press and release from a key widget as a keyboard key event through the
 * DcMsgSender, keeping no state between calls.
 */
package com.tencent.gamematrix.gmcg.sdk.view.overlay.control.widget.handler.impl;

import androidx.annotation.NonNull;

import com.tencent.gamematrix.gmcg.api.GmCgInputDeviceSource;
import com.tencent.gamematrix.gmcg.api.GmCgKeyActionType;
import com.tencent.gamematrix.gmcg.api.GmCgKeyEvent;
import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.gmcg.sdk.event.DcMsgSender;
import com.tencent.gamematrix.gmcg.sdk.view.overlay.control.widget.handler.KeyEventHandler;

public class KeyboardKeyEventHandler implements KeyEventHandler {

    private final static String TAG = KeyboardKeyEventHandler.class.getSimpleName();

    @NonNull
    private final DcMsgSender mDcMsgSender;

    public KeyboardKeyEventHandler(@NonNull DcMsgSender dcMsgSender) {
        mDcMsgSender = dcMsgSender;
    }

    /**
     * Builds a new event on each call, tagged as keyboard input, with the given action and code.
     */
    @NonNull
    private GmCgKeyEvent getGmCgKeyEventForKeyboard(int keyCode, @GmCgKeyActionType int keyAction) {
        return new GmCgKeyEvent.Builder()
                .setDeviceSource(GmCgInputDeviceSource.SOURCE_KEYBOARD)
                .setKeyAction(keyAction)
                .setKeyCode(keyCode)
                .build();
    }

    @Override
    public void onKeyDown(int keyCode) {
        CGLog.d(TAG, "onKeyDown" + keyCode);
        // Action 0 marks a press and 1 a release, and keyCode is passed through unchanged.
        GmCgKeyEvent gmCgKeyEvent = getGmCgKeyEventForKeyboard(keyCode, 0);
        mDcMsgSender.send(gmCgKeyEvent);
    }

    @Override
    public void onKeyUp(int keyCode) {
        CGLog.d(TAG, "onKeyUp" + keyCode);
        GmCgKeyEvent gmCgKeyEvent = getGmCgKeyEventForKeyboard(keyCode, 1);
        mDcMsgSender.send(gmCgKeyEvent);
    }
}
