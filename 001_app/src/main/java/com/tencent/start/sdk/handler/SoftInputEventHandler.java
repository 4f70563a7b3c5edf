/*
 * Forwards input-method output: committed text is sent as soft-input text, and key events are sent
 * as keyboard down or up. An interceptor, if one is set, can consume either kind first. Both paths
 * return false after sending, so only interception reports an event as consumed.
 */
package com.tencent.start.sdk.handler;

import android.view.KeyEvent;

import com.tencent.start.sdk.StartEventInterceptor;
import com.tencent.start.sdk.StartEventLooper;
import com.tencent.start.sdk.StartGameView;
import com.tencent.start.sdk.report.CGLogger;

public class SoftInputEventHandler extends BaseEventHandler {

    /**
     * Leaves gameView null, which is fine because neither handler method uses it.
     */
    public SoftInputEventHandler() {
    }

    public SoftInputEventHandler(StartGameView startGameView) {
        super(startGameView);
    }

    @Override
    public boolean onSoftInputEventHandler(String text) {
        if (null != eventInterceptor) {
            if (eventInterceptor.onInterceptSoftInputEvent(text)) {
                return true;
            }
        }

        CGLogger.cglogd("StartGameView commitText " + text);
        // The text goes out as committed; the result is still false, so the caller also sees it as
        // unconsumed.
        StartEventLooper.sendStartSoftInputCommitText(text);

        return false;
    }

    @Override
    public boolean onSoftInputEventHandler(KeyEvent keyEvent) {
        if (null != eventInterceptor) {
            if (eventInterceptor.onInterceptSoftInputEvent(keyEvent)) {
                return true;
            }
        }

        CGLogger.cglogd("StartGameView sendKeyEvent " + keyEvent);
        // Only ACTION_DOWN and ACTION_UP are sent, without meta state; other actions are dropped.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            StartEventLooper.sendStartKeyboardKey(keyEvent.getKeyCode(),
                    true);
        } else if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
            StartEventLooper.sendStartKeyboardKey(keyEvent.getKeyCode(),
                    false);
        }

        return false;
    }
}
