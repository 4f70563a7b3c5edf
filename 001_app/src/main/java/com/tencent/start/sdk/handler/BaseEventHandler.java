/*
 * Serves as the default input handler: every hook returns false, meaning the event was not
 * consumed. Subclasses override only the event kinds they handle and call super to fall back. It
 * holds the game view that subclasses send through, an optional interceptor that subclasses
 * consult first, and a log flag that starts off.
 */
package com.tencent.start.sdk.handler;

import android.view.InputEvent;
import android.view.KeyEvent;

import com.tencent.start.sdk.StartEventInterceptor;
import com.tencent.start.sdk.StartGameView;

public class BaseEventHandler {

    /**
     * Left null by the no-argument constructor, so only subclasses that never touch the view may
     * use it.
     */
    protected StartGameView gameView;

    /**
     * Null until setEventInterceptor is called; subclasses check for null before asking it to
     * consume an event.
     */
    protected StartEventInterceptor eventInterceptor;

    protected boolean logSwitch;

    public BaseEventHandler() {
        logSwitch = false;
    }

    public BaseEventHandler(StartGameView gameView) {
        this.gameView = gameView;
        logSwitch = false;
    }

    /**
     * Returning false lets the caller pass the event on to other handling.
     */
    public boolean onEventHandler(InputEvent event) {
        return false;
    }

    public boolean onEventHandler(int keyCode, InputEvent event, boolean isDown) {
        return false;
    }

    public boolean onEventHandler(String gazeGestureType, boolean[] interestedGestureTypes,
                                  float velocityX, float velocityY,
                                  float compensatedX, float compensatedY,
                                  float gazePionX, float gazePionY) {
        return false;
    }

    public boolean onSoftInputEventHandler(String text) {
        return false;
    }

    public boolean onSoftInputEventHandler(KeyEvent event) {
        return false;
    }

    public void setEventInterceptor(StartEventInterceptor eventInterceptor) {
        this.eventInterceptor = eventInterceptor;
    }

    public void setLogSwitch(boolean logSwitch) {
        this.logSwitch = logSwitch;
    }
}
