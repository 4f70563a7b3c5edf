package com.tencent.start.uicomponent.common;

/**
 * Implemented by elements that ask a listener for custom view data.
 */
public interface CustomViewDataElement {
    /**
     * Sets the custom view data listener.
     */
    void setCustomViewDataListener(CustomViewDataListener customViewDataListener);
}
