package com.tencent.start.uicomponent.common;

/**
 * Implemented by elements that react when their layout is shown or hidden.
 */
public interface LayoutChangeAware {
    /**
     * Notify layout is hidden.
     */
    void onLayoutHide();

    /**
     * Notify layout is shown.
     */
    void onLayoutShow();
}
