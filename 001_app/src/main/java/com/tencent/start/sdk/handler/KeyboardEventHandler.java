/*
 * Forwards every key to StartEventLooper as a keyboard key, sending ESCAPE in place of Android's
 * BACK key. It then returns the base result, false, so keys are never reported as consumed.
 */
package com.tencent.start.sdk.handler;

import android.view.InputEvent;
import android.view.KeyEvent;

import com.tencent.start.sdk.StartEventLooper;
import com.tencent.start.sdk.report.CGLogger;

public class KeyboardEventHandler extends BaseEventHandler {

    @Override
    public boolean onEventHandler(int keyCode, InputEvent event, boolean isDown) {
        if (logSwitch) {
            CGLogger.cglogi("[inputdevice][KeyBoardEventHandler] onEventHandler " +
                    "sendStartKeyboardKey keycode:" + keyCode + "  isdown:" + isDown);
        }
        final KeyEvent keyEvent = (KeyEvent) event;
        // With an event its meta state goes along with the key; with a null event the overload
        // without meta state is used.
        if (null != event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                StartEventLooper.sendStartKeyboardKey(KeyEvent.KEYCODE_ESCAPE, keyEvent.getMetaState(), isDown);
            } else {
                StartEventLooper.sendStartKeyboardKey(keyCode, keyEvent.getMetaState(), isDown);
            }
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                StartEventLooper.sendStartKeyboardKey(KeyEvent.KEYCODE_ESCAPE, isDown);
            } else {
                StartEventLooper.sendStartKeyboardKey(keyCode, isDown);
            }
        }
        // Returns false from the base, so the key is sent remotely and still reported as not
        // consumed.
        return super.onEventHandler(keyCode, event, isDown);
    }
}
