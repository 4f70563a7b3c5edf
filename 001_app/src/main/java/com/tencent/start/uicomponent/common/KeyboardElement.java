package com.tencent.start.uicomponent.common;

/**
 * Implemented by elements that send keyboard input to a listener.
 */
public interface KeyboardElement {
    /**
     * Sets the keyboard event listener.
     */
    void setKeyboardEventListener(KeyboardEventListener keyboardEventListener);
}
