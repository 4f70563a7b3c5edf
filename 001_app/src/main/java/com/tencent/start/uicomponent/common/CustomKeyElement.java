package com.tencent.start.uicomponent.common;

/**
 * Implemented by elements that report custom key presses to a listener.
 */
public interface CustomKeyElement {
    /**
     * Sets the custom key event listener.
     */
    void setCustomKeyEventListener(CustomKeyEventListener customKeyEventListener);
}
