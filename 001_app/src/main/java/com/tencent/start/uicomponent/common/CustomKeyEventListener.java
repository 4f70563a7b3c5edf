package com.tencent.start.uicomponent.common;

import android.view.View;

/**
 * Receives custom key input; down is true on press, false on release.
 */
public interface CustomKeyEventListener {
    /**
     * Notify custom key input event.
     */
    void onCustomKey(View view, int keyCode, boolean down);
}
