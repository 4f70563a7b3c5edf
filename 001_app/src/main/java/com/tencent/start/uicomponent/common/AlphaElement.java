package com.tencent.start.uicomponent.common;

/**
 * Lets a caller set an element's opacity without knowing its concrete view type.
 */
public interface AlphaElement {
    /**
     * Sets the elements alpha value.
     */
    void setAlphaValue(float alpha);
}
