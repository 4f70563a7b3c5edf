package com.tencent.start.uicomponent.common;

import android.view.View;

/**
 * Receives hotkey index and keyboard key presses and releases.
 */
public interface KeyboardEventListener {
    /**
     * Notify hotkey code input event.
     */
    void onKeyboardHotkeyIndex(View view, int keyCode, boolean down);

    /**
     * Notify keyboard key input event.
     */
    void onKeyboardKey(View view, int keyCode, int keyOrigin, boolean down);
}
