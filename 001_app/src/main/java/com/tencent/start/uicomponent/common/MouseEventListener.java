package com.tencent.start.uicomponent.common;

import android.view.View;

/**
 * Receives mouse moves as float or integer deltas, button presses and releases at a position, and
 * wheel scrolls.
 */
public interface MouseEventListener {
    /**
     * Notify mouse move input event.
     */
    void onMouseMove(View view, float deltaX, float deltaY);

    /**
     * Notify mouse move delta input event.
     */
    void onMouseMoveDelta(View view, int x, int y);

    /**
     * Notify mouse key input event.
     */
    void onMouseKey(View view, int keyCode, float x, float y, boolean down);

    /**
     * Notify mouse wheel input event.
     */
    void onMouseWheel(View view, float scrollDelta);

}
