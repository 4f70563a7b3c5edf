package com.tencent.start.uicomponent.common;

/**
 * Implemented by elements that send mouse input to a listener.
 */
public interface MouseElement {
    /**
     * Sets the mouse event listener.
     */
    void setMouseEventListener(MouseEventListener mouseEventListener);
}
