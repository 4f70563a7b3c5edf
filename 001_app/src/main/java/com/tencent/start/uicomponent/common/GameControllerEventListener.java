package com.tencent.start.uicomponent.common;

import android.view.View;

/**
 * Receives gamepad stick axis values and button press and release events.
 */
public interface GameControllerEventListener {
    /**
     * Notify joystick axis input event.
     */
    void onGameControllerAxis(View view, int axis, float x, float y);

    /**
     * Notify button key input event.
     */
    void onGameControllerButton(View view, int keyCode, boolean down);
}
